/*
 * Menu for finishing calculators. openMenu queues seven screens in subPages and passes on the
 * number pad, options page and owner stack. reset lays out seven image buttons, two per row over
 * four rows, with ids "0"–"6" matching the subPages order.
 */
package app.calc;

public class Finishes extends CalcScreen {
    @Override
    public void openMenu() {
        menuOpen = true;
        subPages.items.add(new DrywallCalculator());
        subPages.items.add(new DropCeilingCalculator());
        subPages.items.add(new WallpaperCalc());
        subPages.items.add(new PaintCalculator());
        subPages.items.add(new TileCalculator());
        subPages.items.add(new FlooringScreen());
        subPages.items.add(new FinishAreas());
        setNumberpadPage(numberpadPage);
        setOptionsPage(optionsPage);
        setScreenStack(owner);
    }

    @Override
    public void reset() {
        super.reset();
        columnCount = 4;
        buildGrid();

        gridLayout.setCellWidget(0, 0, buildDiagramButton("diagram_drywall_front_small.png", "Drywall", "0", this));
        gridLayout.setCellWidget(1, 0, buildDiagramButton("diagram_drop_ceiling_front_small.png", "Drop Ceiling", "1", this));
        gridLayout.setCellWidget(0, 1, buildDiagramButton("diagram_wallpaper_front_small.png", "Wallpaper", "2", this));
        gridLayout.setCellWidget(1, 1, buildDiagramButton("diagram_paint_front_small.png", "Paint", "3", this));
        gridLayout.setCellWidget(0, 2, buildDiagramButton("diagram_tiles_front_small.png", "Tiles", "4", this));
        gridLayout.setCellWidget(1, 2, buildDiagramButton("diagram_lino_front_small.png", "Carpet & Vinyl\nFlooring", "5", this));
        // Only one cell of the last row is filled; a screen added to openMenu needs a button here
        // with the next id, "7".
        gridLayout.setCellWidget(0, 3, buildDiagramButton("diagram_finish_area_front_small.png", "Finish Areas", "6", this));
    }
}
