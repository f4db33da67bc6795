package app.calc;

/**
 * Ten conversion panels, each opened from a button in a two-column grid.
 */
public class Conversions extends CalcScreen {
    @Override
    public void buildPanels() {
        showPanels = true;
        panels.items.add(new LengthCalculator());
        panels.items.add(new EnergyCalculator());
        panels.items.add(new DensityUnits());
        panels.items.add(new PowerCalculator());
        panels.items.add(new LiquidVolumeScreen());
        panels.items.add(new Fields());
        panels.items.add(new SpeedCalculator());
        panels.items.add(new TemperaturePage());
        panels.items.add(new WeightConversion());
        panels.items.add(new VolumeConverter());
        addHeader(headerPanel);
        addFooter(footerPanel);
        addSidebar(sidePanel);
    }

    @Override
    public void reset() {
        super.reset();
        // Set before buildGrid so the grid gets five rows; two columns × five rows hold all ten
        // buttons.
        rowCount = 5;
        buildGrid();

        // Cells are (column, row). The id strings "0" to "9" run in the same order as the ten
        // panels added in buildPanels.
        gridLayout.add(0, 0, buildDiagramButton("diagram_conversions.png", "Area", "0", this));
        gridLayout.add(1, 0, buildDiagramButton("diagram_conversions.png", "Energy", "1", this));
        gridLayout.add(0, 1, buildDiagramButton("diagram_conversions.png", "Density", "2", this));
        gridLayout.add(1, 1, buildDiagramButton("diagram_conversions.png", "Power", "3", this));
        gridLayout.add(0, 2, buildDiagramButton("diagram_conversions.png", "Liquid Volume", "4", this));
        gridLayout.add(1, 2, buildDiagramButton("diagram_conversions.png", "Length", "5", this));
        gridLayout.add(0, 3, buildDiagramButton("diagram_conversions.png", "Speed", "6", this));
        gridLayout.add(1, 3, buildDiagramButton("diagram_conversions.png", "Temperature", "7", this));
        gridLayout.add(0, 4, buildDiagramButton("diagram_conversions.png", "Weight", "8", this));
        gridLayout.add(1, 4, buildDiagramButton("diagram_conversions.png", "Volume", "9", this));
    }
}
