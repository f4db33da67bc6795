/*
 * Menu screen for unit converters. openMenu queues ten converter screens in subPages and passes on
 * the number pad, options page and owner stack. reset lays out ten labelled buttons, all showing
 * one shared image, in a grid two columns wide and five rows deep.
 */
package app.calc;

public class Conversions extends CalcScreen {
    @Override
    public void openMenu() {
        menuOpen = true;
        subPages.items.add(new AreaConverter());
        subPages.items.add(new EnergyCalculator());
        subPages.items.add(new DensityUnits());
        subPages.items.add(new PowerCalculator());
        subPages.items.add(new LiquidVolumeScreen());
        // Fields is the screen behind the button labelled "Length", with id "5".
        subPages.items.add(new Fields());
        subPages.items.add(new SpeedCalculator());
        subPages.items.add(new TemperaturePage());
        subPages.items.add(new WeightConversion());
        subPages.items.add(new VolumeConverter());
        setNumberpadPage(numberpadPage);
        setOptionsPage(optionsPage);
        setScreenStack(owner);
    }

    @Override
    public void reset() {
        super.reset();
        // columnCount is set before buildGrid runs; the cells placed below use columns 0–1 and
        // rows 0–4.
        columnCount = 5;
        buildGrid();

        // Cells are (column, row). The id strings "0" to "9" run in the same order as the ten
        // panels added in openMenu.
        gridLayout.setCellWidget(0, 0, buildDiagramButton("diagram_conversions.png", "Area", "0", this));
        gridLayout.setCellWidget(1, 0, buildDiagramButton("diagram_conversions.png", "Energy", "1", this));
        gridLayout.setCellWidget(0, 1, buildDiagramButton("diagram_conversions.png", "Density", "2", this));
        gridLayout.setCellWidget(1, 1, buildDiagramButton("diagram_conversions.png", "Power", "3", this));
        gridLayout.setCellWidget(0, 2, buildDiagramButton("diagram_conversions.png", "Liquid Volume", "4", this));
        gridLayout.setCellWidget(1, 2, buildDiagramButton("diagram_conversions.png", "Length", "5", this));
        gridLayout.setCellWidget(0, 3, buildDiagramButton("diagram_conversions.png", "Speed", "6", this));
        gridLayout.setCellWidget(1, 3, buildDiagramButton("diagram_conversions.png", "Temperature", "7", this));
        gridLayout.setCellWidget(0, 4, buildDiagramButton("diagram_conversions.png", "Weight", "8", this));
        gridLayout.setCellWidget(1, 4, buildDiagramButton("diagram_conversions.png", "Volume", "9", this));
    }
}
