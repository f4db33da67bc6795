package app.calc;

public class ProjectSetup extends ResettableBase {
    public PageNavigator pages;

    public RestoreGateScreen window;

    @Override
    public void reset() {
        pages = new PageNavigator();

        CalcHomeScreen page = new CalcHomeScreen();
        page.setScreenStack(pages);
        pages.showPage(page);

        RestoreGateScreen window = new RestoreGateScreen();
        window.page = pages;
        TitleScreen titlePage = new TitleScreen();
        titlePage.titleBar.withText("  Construction Calc Pro");
        window.statusPanel = titlePage;
        // This local shadows the field but holds the same navigator that was assigned to
        // window.page above. The margin and first page therefore apply to this.pages.
        PageNavigator pages = window.page;
        pages.leftMargin = 4.0f;
        pages.firstPage = titlePage;
        pages.updateGrid();
        Entity titleGrid = window.statusPanel.titleGrid;
        titleGrid.imageFile = "lightrayapp_titlebar.png";
        titleGrid.hasImage = true;
        window.showStatusMessage("Construction Calc Pro");
        this.window = window;
        window.addChild("Pages", this.pages);
    }
}
