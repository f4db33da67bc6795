/*
 * Menu for rebar calculators. openMenu queues five screens in subPages and passes on the number
 * pad, options page and owner stack. reset lays out five image buttons in rows of two, with ids
 * "0"–"4" matching the subPages order.
 */
package app.calc;

public class Rebar extends CalcScreen {
    @Override
    public void openMenu() {
        menuOpen = true;
        subPages.items.add(new RebarBeamsPage());
        subPages.items.add(new RebarColumns());
        subPages.items.add(new RebarPadFooting());
        subPages.items.add(new WireMesh());
        subPages.items.add(new RebarWeight());
        setNumberpadPage(numberpadPage);
        setOptionsPage(optionsPage);
        setScreenStack(owner);
    }

    @Override
    public void reset() {
        super.reset();
        columnCount = 3;
        buildGrid();

        gridLayout.setCellWidget(0, 0, buildDiagramButton("diagram_rebar_beams_front_small.png", "Rebar Beams", "0", this));
        gridLayout.setCellWidget(1, 0, buildDiagramButton("diagram_rebar_columns_45angleclose_small.png", "Rebar Columns", "1", this));
        gridLayout.setCellWidget(0, 1, buildDiagramButton("diagram_rebar_pad_footing_45angleclose_small.png", " Rebar Pad Footing ", "2", this));
        gridLayout.setCellWidget(1, 1, buildDiagramButton("diagram_rebar_wiremesh_45angle_small.png", "Wire Mesh", "3", this));
        // The third row holds only this button, in column 0.
        gridLayout.setCellWidget(0, 2, buildDiagramButton("diagram_rebar_weight_front_small.png", "Rebar Weight", "4", this));
    }
}
