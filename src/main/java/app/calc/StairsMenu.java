/*
 * openMenu marks the menu open, appends four stair and baluster pages, and then hands on the
 * numberpad page, the options page and the owner. reset lays out four diagram buttons whose ids
 * "0" to "3" follow that same order.
 */
package app.calc;

public class StairsMenu extends CalcScreen {
    @Override
    public void openMenu() {
        menuOpen = true;
        subPages.items.add(new Stairs());
        subPages.items.add(new StairStepHeight());
        subPages.items.add(new StairTreadWidth());
        subPages.items.add(new Balusters());
        setNumberpadPage(numberpadPage);
        setOptionsPage(optionsPage);
        setScreenStack(owner);
    }

    @Override
    public void reset() {
        super.reset();
        // Four buttons fill two cells at each second index, 0 and 1, and three of them share one
        // diagram image.
        columnCount = 2;
        buildGrid();
        gridLayout.setCellWidget(0, 0, buildDiagramButton("diagram_stairs_angle_45angleclose_small.png", "Stairs", "0", this));
        gridLayout.setCellWidget(1, 0, buildDiagramButton("diagram_stairs_angle_45angleclose_small.png", " Stairs - Step Height ", "1", this));
        gridLayout.setCellWidget(0, 1, buildDiagramButton("diagram_stairs_angle_45angleclose_small.png", " Stairs - Tread Width ", "2", this));
        gridLayout.setCellWidget(1, 1, buildDiagramButton("diagram_balusters_front_small.png", "Balusters", "3", this));
    }
}
