/*
 * Sets up a shape-calculator chooser. reset lays out ten labelled buttons with ids "0" to "9".
 * openMenu appends the ten calculator pages in the same order as those ids, then passes the
 * numberpad, options and owner to the page setup.
 */
package app.calc;

public class DiagramGridScreen extends CalcScreen {
    @Override
    public void openMenu() {
        this.menuOpen = true;
        // Pages are appended without clearing subPages first. Their order, Arc through Sphere,
        // matches the ids given to the buttons in reset.
        this.subPages.items.add(new ArcCalculator());
        this.subPages.items.add(new CircleScreen());
        this.subPages.items.add(new RectangleCalc());
        this.subPages.items.add(new TrapezoidScreen());
        this.subPages.items.add(new TriangleCalculator());
        this.subPages.items.add(new Cone());
        this.subPages.items.add(new CubeCalculator());
        this.subPages.items.add(new CylinderCalculator());
        this.subPages.items.add(new PyramidCalc());
        this.subPages.items.add(new SphereCalc());
        setNumberpadPage(this.numberpadPage);
        setOptionsPage(this.optionsPage);
        setScreenStack(this.owner);
    }

    @Override
    public void reset() {
        super.reset();
        this.columnCount = 5;
        buildGrid();
        // The first coordinate alternates between 0 and 1 while the second steps from 0 to 4,
        // placing the ten buttons two per step. All ten use the same image file.
        this.gridLayout.setCellWidget(0, 0, buildDiagramButton("diagram_conversions.png", "Arc", "0", this));
        this.gridLayout.setCellWidget(1, 0, buildDiagramButton("diagram_conversions.png", "Circle", "1", this));
        this.gridLayout.setCellWidget(0, 1, buildDiagramButton("diagram_conversions.png", "Rectangle", "2", this));
        this.gridLayout.setCellWidget(1, 1, buildDiagramButton("diagram_conversions.png", "Trapezoid", "3", this));
        this.gridLayout.setCellWidget(0, 2, buildDiagramButton("diagram_conversions.png", "Triangle", "4", this));
        this.gridLayout.setCellWidget(1, 2, buildDiagramButton("diagram_conversions.png", "Cone", "5", this));
        this.gridLayout.setCellWidget(0, 3, buildDiagramButton("diagram_conversions.png", "Cube", "6", this));
        this.gridLayout.setCellWidget(1, 3, buildDiagramButton("diagram_conversions.png", "Cylinder", "7", this));
        this.gridLayout.setCellWidget(0, 4, buildDiagramButton("diagram_conversions.png", "Pyramid", "8", this));
        this.gridLayout.setCellWidget(1, 4, buildDiagramButton("diagram_conversions.png", "Sphere", "9", this));
    }
}
