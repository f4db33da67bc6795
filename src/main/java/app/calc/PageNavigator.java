/*
 * Keeps a stack of pages and shows only the top one, inside a one-row grid whose columns come from
 * the margins. showPage hides the current page and pushes the new one; goBack pops the top page
 * and shows the one below, always keeping at least one. updateGrid puts firstPage in column 0 and
 * pageLabel, which holds the pages, in column 1. It rebuilds the grid only when the margin string
 * changes. isAnimating calls goBack and always returns true.
 */
package app.calc;

public class PageNavigator extends Entity {
  public float rightMargin;
  public float leftMargin;
  public boolean navigable;
  public Entity pageLabel;
  public ValueList pages;
  public String gridKey;
  public GridLayout pagesGrid;
  public Entity firstPage;
  public Entity currentPage;

  @Override
  public void reset() {
    super.reset();
    this.pagesGrid = null;
    this.firstPage = null;
    this.pages = new ValueList();
    this.currentPage = null;
    this.navigable = true;
    this.pageLabel = new Entity();
    this.leftMargin = 0.0f;
    this.rightMargin = 0.0f;
    this.gridKey = "";
    this.leftMargin = 0.0f;
    this.rightMargin = 0.0f;
    this.firstPage = null;
    updateGrid();
  }

  public void showPage(Entity page) {
    Entity currentPage = this.currentPage;
    if (currentPage != null) {
      currentPage.setVisible(false);
    }

    this.currentPage = page;
    // The key is the page count before the push, so it equals the page's index in pages, which is
    // the same index goBack uses to remove it.
    String pageKey =
        new StringBuilder("").append(this.pages.size()).toString();

    if (this.navigable) {
      this.pageLabel.addChild(pageKey, this.currentPage);
    }

    this.pages.items.add(this.currentPage);
    this.currentPage.setVisible(true);
    this.pageLabel.addChildOrdered(this.currentPage);
  }

  public PageNavigator updateGrid() {
    float f = this.leftMargin;
    float contentWidth = (100.0f - f - this.rightMargin);

    String marginsKey =
        new StringBuilder("")
            .append(f)
            .append(",")
            .append(contentWidth)
            .append(",")
            .append(this.rightMargin)
            .toString();

    // Margins 10 and 5 give "10.0,85.0,5.0"; an unchanged key returns without rebuilding.
    if (marginsKey.equals(this.gridKey)) {
      return this;
    }

    this.gridKey = marginsKey;
    GridLayout existingGrid = this.pagesGrid;
    // Detaches firstPage from the old grid before that grid is removed and firstPage is placed in
    // the new one.
    if (!(existingGrid == null) && !(this.firstPage == null)) {
      existingGrid.clearCellWidget(0, 0);
    }

    removeChild("PagesGrid");
    GridLayout newGrid = new GridLayout();
    newGrid.setColumnWidths(marginsKey);
    newGrid.setRowHeights("100");
    newGrid.setCellsVisible(false);
    newGrid.setGridColor(0, 255, 0, 255);
    newGrid.buildCells();
    this.pagesGrid = newGrid;
    addChild("PagesGrid", newGrid);

    if (!(this.firstPage == null)) {
      this.pagesGrid.setCellWidget(0, 0, this.firstPage);
    }

    this.pagesGrid.setCellWidget(0, 1, this.pageLabel);
    RenderView.getDevice().viewport.redrawRequested = true;
    return this;
  }

  public void goBack() {
    // With one page or none left, only needsFlush is set and the current page stays.
    if (this.pages.size() <= 1) {
      this.needsFlush = true;
      return;
    }

    if (this.navigable) {
      this.pageLabel.removeChild(
          new StringBuilder("")
              .append(this.pages.size() - 1)
              .toString());
    }

    this.pages.removeLast();
    this.currentPage.setVisible(false);
    ValueList pages = this.pages;
    this.currentPage = (Entity) pages.getObject(pages.size() - 1);
    this.currentPage.setVisible(true);
    this.pageLabel.addChildOrdered(this.currentPage);
  }

  @Override
  public boolean isAnimating() {
    goBack();
    return true;
  }

  @Override
  public void draw() {
    super.draw();
  }
}
