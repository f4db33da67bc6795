/*
 * Roof menu. reset lays out eight diagram buttons, two per row over rows 0 to 3. openMenu fills
 * subPages with the eight screens those buttons select by index, then passes on the numberpad
 * page, options page and screen stack.
 */
package app.calc;

public class RoofMenu extends CalcScreen {
	
	// Add panel sections
	@Override
	public void openMenu(){

        menuOpen = true;

		// The add order sets the indexes: 0 rise/run/angle, 1 angle from pitch, 2 to 5 pitch from
		// rise and run, angle, grade and slope, 6 AngledRoofPage (area from angle), 7
		// RoofSurfaceArea (area from pitch). Entries are appended on every call.
		subPages.items.add(new RiseRunCalculator());
		subPages.items.add(new AnglePitchScreen());
        subPages.items.add(new PitchFromRiseRunCalculator());
        subPages.items.add(new PitchFromAngleCalculator());
        subPages.items.add(new PitchFromGradeCalculator());
        subPages.items.add(new PitchFromSlopeCalculator());
        subPages.items.add(new AngledRoofPage());
        subPages.items.add(new RoofSurfaceArea());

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
        gridLayout.setCellWidget(0,0, buildDiagramButton("diagram_roof_area_45angleclose_small.png", "Rise/Run/Angle", "0", this));
        // Every button uses the same diagram image; only the labels and index strings differ.
        gridLayout.setCellWidget(1,0, buildDiagramButton("diagram_roof_area_45angleclose_small.png", " Angle -\nFrom Pitch", "1", this));

        gridLayout.setCellWidget(0,1, buildDiagramButton("diagram_roof_area_45angleclose_small.png", " Pitch -\nFrom Rise & Run", "2", this));
        gridLayout.setCellWidget(1,1, buildDiagramButton("diagram_roof_area_45angleclose_small.png", " Pitch -\nFrom Angle", "3", this));
        gridLayout.setCellWidget(0,2, buildDiagramButton("diagram_roof_area_45angleclose_small.png", " Pitch -\nFrom Grade", "4", this));
        gridLayout.setCellWidget(1,2, buildDiagramButton("diagram_roof_area_45angleclose_small.png", " Pitch -\nFrom Slope", "5", this));

        // Row 3 fills both of its cells, unlike the roof-framing menu.
        gridLayout.setCellWidget(0,3, buildDiagramButton("diagram_roof_area_45angleclose_small.png", " Roof Area -\nFrom Angle", "6", this));
        gridLayout.setCellWidget(1,3, buildDiagramButton("diagram_roof_area_45angleclose_small.png", " Roof Area -\nFrom Pitch", "7", this));

    }

}
