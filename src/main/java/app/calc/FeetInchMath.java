package app.calc;

public class FeetInchMath extends CalcScreen {
    @Override
    public void buildPanels() {
        showPanels = true;
        panels.items.add(new FeetInchScreen());
        panels.items.add(new DivideLengthCalculator());
        panels.items.add(new MultiplyFeetInPage());
        panels.items.add(new SubtractFeetInches());
        addHeader(headerPanel);
        addFooter(footerPanel);
        addSidebar(sidePanel);
    }

    @Override
    public void reset() {
        super.reset();
        // Two rows of two columns hold the four buttons, whose ids "0" to "3" follow the panel
        // order above.
        rowCount = 2;
        buildGrid();

        gridLayout.add(0, 0, buildDiagramButton("diagram_feetinmath.png", "Add Feet/In", "0", this));
        gridLayout.add(1, 0, buildDiagramButton("diagram_feetinmath.png", "Divide Feet/In", "1", this));
        gridLayout.add(0, 1, buildDiagramButton("diagram_feetinmath.png", "Multiply Feet/In", "2", this));
        gridLayout.add(1, 1, buildDiagramButton("diagram_feetinmath.png", "Subtract Feet/In", "3", this));
    }
}
