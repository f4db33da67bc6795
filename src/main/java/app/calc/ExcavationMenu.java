/*
 * Builds a menu of ten excavation and grade calculators. openMenu marks the menu open, appends the
 * ten pages to subPages, and then hands on the numberpad page, the options page and the owner.
 * reset rebuilds a grid of ten diagram buttons whose id strings "0" to "9" follow the same order
 * as those pages.
 */
package app.calc;

public class ExcavationMenu extends CalcScreen {
  @Override
  public void openMenu() {
    // PageNavigator2 calls openMenu only while menuOpen is false, and each call appends all ten
    // pages again, so this flag keeps the list from doubling.
    menuOpen = true;
    subPages.items.add(new Backfill());
    subPages.items.add(new BackfillOnSlope());
    subPages.items.add(new ExcavationPage());
    subPages.items.add(new FootingExcavationCalculator());
    subPages.items.add(new PadFootingPage());
    subPages.items.add(new StripFootingCalculator());
    subPages.items.add(new TrenchCalculator());
    subPages.items.add(new BasementExcavation());
    subPages.items.add(new GradeFromRiseRunCalculator());
    subPages.items.add(new GradeFromSlopeCalculator());
    setNumberpadPage(numberpadPage);
    setOptionsPage(optionsPage);
    setScreenStack(owner);
  }
  
  @Override
  public void reset() {
    super.reset();
    columnCount = 5;
    buildGrid();
    // Buttons fill two cells at each second index from 0 to 4. When adding or moving an entry,
    // keep its id in step with the page's position in openMenu.
    gridLayout.setCellWidget(0, 0, buildDiagramButton("diagram_backfill_front_small.png", "Backfill", "0", this));
    gridLayout.setCellWidget(1, 0, buildDiagramButton("diagram_backfill_on_slope_front_small.png", "Backfill On Slope", "1", this));
    gridLayout.setCellWidget(0, 1, buildDiagramButton("diagram_excavation_front_small.png", "Excavation", "2", this));
    gridLayout.setCellWidget(1, 1, buildDiagramButton("diagram_excavation_strip_front_small.png", "Footing Excavation", "3", this));
    gridLayout.setCellWidget(0, 2, buildDiagramButton("diagram_excavation_pad_front_small.png", "Pad Footing\nExcavation", "4", this));
    gridLayout.setCellWidget(1, 2, buildDiagramButton("diagram_excavation_footing_front_small.png", "Strip Footing\nExcavation", "5", this));
    gridLayout.setCellWidget(0, 3, buildDiagramButton("diagram_excavation_pipe_front_small.png", "Trench\nExcavation", "6", this));
    gridLayout.setCellWidget(1, 3, buildDiagramButton("diagram_excavation_basement_front_small.png", "Basement\nExcavation", "7", this));
    gridLayout.setCellWidget(0, 4, buildDiagramButton("diagram_grade_front_small.png", "Grade From\nRise/Run", "8", this));
    gridLayout.setCellWidget(1, 4, buildDiagramButton("diagram_grade_front_small.png", "Grade From\nSlope Length", "9", this));
  }
}
