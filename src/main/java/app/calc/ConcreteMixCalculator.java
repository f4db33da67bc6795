/*
 * Hub screen for the concrete and paving calculators. reset lays out seven diagram buttons with
 * ids "0" to "6" in a grid. openMenu marks the menu open, appends the seven calculator pages and
 * passes the number pad, options page and screen stack on.
 */
package app.calc;

public class ConcreteMixCalculator extends CalcScreen {

 @Override
 public void openMenu() {
  menuOpen = true;
  // Pages are appended in the same order as the button ids set in reset, from mix ratio at "0" to
  // paving at "6".
  this.subPages.items.add(new ConcreteMixCalc());
  this.subPages.items.add(new ConcreteVolumePage());
  this.subPages.items.add(new PremixedBagsCalculator());
  this.subPages.items.add(new ConcretePostCalc());
  this.subPages.items.add(new SlumpCalculator());
  this.subPages.items.add(new AsphaltCalc());
  this.subPages.items.add(new PavingScreen());
  this.setNumberpadPage(numberpadPage);
  this.setOptionsPage(optionsPage);
  this.setScreenStack(owner);
 }

 @Override
 public void reset() {
  super.reset();
  // columnCount is set before buildGrid so the grid is built with it; the buttons then fill cells
  // (0, n) and (1, n) for n from 0 to 3, leaving (1, 3) empty.
  this.columnCount = 4;
  this.buildGrid();
  this.gridLayout.setCellWidget(0, 0, this.buildDiagramButton("diagram_rebar_concrete_45angle_small.png", " Concrete Mix Ratio ", "0", this));
  this.gridLayout.setCellWidget(1, 0, this.buildDiagramButton("diagram_rebar_concrete_45angle_small.png", " Concrete Volume ", "1", this));
  this.gridLayout.setCellWidget(0, 1, this.buildDiagramButton("diagram_rebar_concrete_45angle_small.png", " Premix Bags From Volume ", "2", this));
  this.gridLayout.setCellWidget(1, 1, this.buildDiagramButton("diagram_concrete_post_hole_front_small.png", " Concrete Post Holes ", "3", this));
  this.gridLayout.setCellWidget(0, 2, this.buildDiagramButton("diagram_slump_of_concrete_front_small.png", " Slump Of Concrete ", "4", this));
  this.gridLayout.setCellWidget(1, 2, this.buildDiagramButton("diagram_asphalt_45angleclose_small.png", "Asphalt", "5", this));
  this.gridLayout.setCellWidget(0, 3, this.buildDiagramButton("diagram_paving_45angleclose_small.png", "Paving", "6", this));
 }
}
