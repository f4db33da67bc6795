package app.calc;

public class Finishes extends CalcScreen {
    @Override
    public void buildPanels() {
        showPanels = true;
        panels.items.add(new DrywallCalculator());
        panels.items.add(new DropCeilingCalculator());
        panels.items.add(new WallpaperCalc());
        panels.items.add(new PaintCalculator());
        panels.items.add(new TileCalculator());
        panels.items.add(new FlooringScreen());
        panels.items.add(new FinishAreas());
        addHeader(headerPanel);
        addFooter(footerPanel);
        addSidebar(sidePanel);
    }

    @Override
    public void reset() {
        super.reset();
        // Four rows of two columns hold seven buttons, so the last row has one button. The ids "0"
        // to "6" follow the panel order above.
        rowCount = 4;
        buildGrid();

        gridLayout.add(0, 0, buildDiagramButton("diagram_drywall_front_small.png", "Drywall", "0", this));
        gridLayout.add(1, 0, buildDiagramButton("diagram_drop_ceiling_front_small.png", "Drop Ceiling", "1", this));
        gridLayout.add(0, 1, buildDiagramButton("diagram_wallpaper_front_small.png", "Wallpaper", "2", this));
        gridLayout.add(1, 1, buildDiagramButton("diagram_paint_front_small.png", "Paint", "3", this));
        gridLayout.add(0, 2, buildDiagramButton("diagram_tiles_front_small.png", "Tiles", "4", this));
        gridLayout.add(1, 2, buildDiagramButton("diagram_lino_front_small.png", "Carpet & Vinyl\nFlooring", "5", this));
        gridLayout.add(0, 3, buildDiagramButton("diagram_finish_area_front_small.png", "Finish Areas", "6", this));
    }
}
