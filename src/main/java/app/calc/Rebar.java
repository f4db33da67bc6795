package app.calc;

public class Rebar extends CalcScreen {
    @Override
    public void buildPanels() {
        showPanels = true;
        panels.items.add(new RebarBeamsPage());
        panels.items.add(new RebarColumns());
        panels.items.add(new RebarPadFooting());
        panels.items.add(new WireMesh());
        panels.items.add(new RebarWeight());
        addHeader(headerPanel);
        addFooter(footerPanel);
        addSidebar(sidePanel);
    }

    @Override
    public void reset() {
        super.reset();
        // Three rows of two columns hold five buttons, which leaves the last row with one button.
        // The ids "0" to "4" follow the panel order.
        rowCount = 3;
        buildGrid();

        gridLayout.add(0, 0, buildDiagramButton("diagram_rebar_beams_front_small.png", "Rebar Beams", "0", this));
        gridLayout.add(1, 0, buildDiagramButton("diagram_rebar_columns_45angleclose_small.png", "Rebar Columns", "1", this));
        gridLayout.add(0, 1, buildDiagramButton("diagram_rebar_pad_footing_45angleclose_small.png", " Rebar Pad Footing ", "2", this));
        gridLayout.add(1, 1, buildDiagramButton("diagram_rebar_wiremesh_45angle_small.png", "Wire Mesh", "3", this));
        gridLayout.add(0, 2, buildDiagramButton("diagram_rebar_weight_front_small.png", "Rebar Weight", "4", this));
    }
}
