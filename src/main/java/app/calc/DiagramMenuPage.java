/*
 * Builds the menu page of ten calculator tiles and the matching list of calculator pages. reset
 * sets columnCount to 5, builds the grid and places tiles keyed "0" to "9" across cells (0..1,
 * 0..4). openMenu fills subPages in the same order, so key "3" opens the CutFillPage. Both methods
 * end by passing the numberpad page, options page and owner to their setters.
 */
package app.calc;

public class DiagramMenuPage extends CalcScreen {

   /**
    * Each call appends ten new pages. A second call leaves extra pages after index 9, which no key
    * reaches.
    */
   @Override
   public void openMenu() {
      this.menuOpen = true;
      // Child order must match the keys "0"–"9" given to the buttons in reset(), since
      // onPendingAction uses the key as an index into subPages.
      this.subPages.items.add(new AggregateScreen());
      this.subPages.items.add(new Coverage());
      this.subPages.items.add(new OffsetMethodCalculator());
      this.subPages.items.add(new CutFillPage());
      this.subPages.items.add(new PaverScreen());
      this.subPages.items.add(new BrickBlockCalc());
      this.subPages.items.add(new DeckBoardCalc());
      this.subPages.items.add(new CrownMouldingCalc());
      this.subPages.items.add(new SquaringCalc());
      this.subPages.items.add(new BoardFootCalculator());
      this.setNumberpadPage(this.numberpadPage);
      this.setOptionsPage(this.optionsPage);
      this.setScreenStack(this.owner);
   }

   @Override
   public void reset() {
      super.reset();
      // Must be set before buildGrid, which reads it to size the grid.
      this.columnCount = 5;
      this.buildGrid();
      // The third argument is this tile's index into subPages; keep it in step with openMenu.
      this.gridLayout.setCellWidget(0, 0, this.buildDiagramButton("diagram_aggregate_rectangle_front_small.png", "Aggregate", "0", this));
      this.gridLayout.setCellWidget(1, 0, this.buildDiagramButton("diagram_coverage_front_small.png", "Coverage", "1", this));
      this.gridLayout.setCellWidget(0, 1, this.buildDiagramButton("diagram_offset_method_front_small.png", "Offset Method", "2", this));
      this.gridLayout.setCellWidget(1, 1, this.buildDiagramButton("diagram_cut_fill_front_small.png", "Cut / Fill", "3", this));
      this.gridLayout.setCellWidget(0, 2, this.buildDiagramButton("diagram_paver_bricks_front_small.png", "Paver Bricks", "4", this));
      this.gridLayout.setCellWidget(1, 2, this.buildDiagramButton("diagram_brick_wall_front_small.png", "Brick/Block", "5", this));
      this.gridLayout.setCellWidget(0, 3, this.buildDiagramButton("diagram_deckboard_front_small.png", "Deck Board", "6", this));
      this.gridLayout.setCellWidget(1, 3, this.buildDiagramButton("diagram_crown_moulding_spring_front_ortho_small.png", "Crown Molding", "7", this));
      this.gridLayout.setCellWidget(0, 4, this.buildDiagramButton("diagram_squaring_front_small.png", "Squaring (3-4-5)", "8", this));
      // The spaces already in this title are kept, and buildDiagramButton pads it further.
      this.gridLayout.setCellWidget(1, 4, this.buildDiagramButton("diagram_board_lineal_foot_45angleclose_small.png", " Board / Lineal Foot ", "9", this));
      this.setNumberpadPage(this.numberpadPage);
      this.setOptionsPage(this.optionsPage);
      this.setScreenStack(this.owner);
   }
}
