/*
 * Roof-framing menu. reset builds a grid of seven diagram buttons, each carrying an index string.
 * openMenu fills subPages with the seven calculator screens those indexes select, then passes on
 * the numberpad page, options page and screen stack.
 */
package app.calc;

public class RoofFramingMenu extends CalcScreen {
	
	// Add panel sections
	@Override
	public void openMenu(){

        menuOpen = true;

		// The add order fixes each index: 0 floor joists, 1 studs, 2 RafterCalculator (Simple), 3
		// CommonRafterScreen (Advanced), 4 rafter spacing, 5 gable area, 6 gable height. Entries
		// are appended on each call, so these indexes match only while subPages starts out empty.
		subPages.items.add(new FloorJoistCalc());
        subPages.items.add(new StudsRequiredCalculator());
        subPages.items.add(new RafterCalculator());
        subPages.items.add(new CommonRafterScreen());
        subPages.items.add(new GableRafterSpacingCalculator());
        subPages.items.add(new GableAreaScreen());
        subPages.items.add(new GableHeightScreen());

        this.setNumberpadPage(numberpadPage);
       	this.setOptionsPage(optionsPage);
        this.setScreenStack(owner);

    }
	
	@Override
	public void reset(){
        super.reset();

        columnCount = 4;

        // Create the grid
        buildGrid();

        // Cells are (column, row), two per row across rows 0 to 3. The third argument selects the
        // screen at that index in subPages.
        gridLayout.setCellWidget(0,0, buildDiagramButton("diagram_floor_joists_front_small.png", "Floor Joists", "0", this));
        gridLayout.setCellWidget(1,0, buildDiagramButton("diagram_framing_45angleclose_small.png", "Studs Required", "1", this));

        gridLayout.setCellWidget(0,1, buildDiagramButton("diagram_common_rafter_front_ortho_small.png", "Common Rafter -\nSimple", "2", this));
        gridLayout.setCellWidget(1,1, buildDiagramButton("diagram_common_rafter_front_ortho_small.png", "Common Rafter -\nAdvanced", "3", this));
        gridLayout.setCellWidget(0,2, buildDiagramButton("diagram_rafter_spacing_45angleclose_small.png", " Gable Rafter Spacing ", "4", this));
        gridLayout.setCellWidget(1,2, buildDiagramButton("diagram_rafter_spacing_45angleclose_small.png", "Gable Area", "5", this));
        // Row 3 holds only its left cell; the right cell stays empty.
        gridLayout.setCellWidget(0,3, buildDiagramButton("diagram_rafter_spacing_45angleclose_small.png", "Gable Height", "6", this));

    }

}
