/*
 * Paint calculator: wall width, wall height, number of coats and the selected surface factor are
 * multiplied together. The second output shows that product and the first shows it scaled by
 * 0.219969157.
 */
package app.calc;

public class PaintCalculator extends CalculatorScreen {
    @Override public void onInit() {
        title = "Paint";

        ValueList diagramPaths = new ValueList();
        diagramPaths.items.add("diagram_paint_front.png");

        ValueList diagramViews = new ValueList();
        diagramViews.items.add("Front View");
        addDiagram(diagramPaths, diagramViews);

        addNumberInput("Wall width", new FeetInchesField());
        addNumberInput("Wall height", new FeetInchesField());

        // Coats are limited to 0 to 99; zero coats makes both outputs 0.
        IntegerField coatsField = new IntegerField();
        coatsField.minValue = 0;
        coatsField.maxValue = 99;
        addNumberInput("Number of coats", coatsField);
        addNumberInput("Surface type", new UnitSelectorField());
        addCalculateButton();
        IntegerField gallonsField = new IntegerField();
        addOptionInput("Gallons required", gallonsField);
        IntegerField litersField = new IntegerField();
        addOptionInput("Liters required", litersField);

        // Index 3 is the fourth input added, the surface selector; labels and values, split on ::,
        // pair by position.
        UnitSelectorField surfaceField = (UnitSelectorField) getInput(3);
        surfaceField.setOptions("Interior smooth::Interior textured::Smooth ceiling::Textured ceiling::Exterior building",
            "0.130489935::0.195734903::0.139461118::0.217483225::0.195734903", 0);
    }

    @Override public void reset() {
        super.reset();
    }

    @Override public void onInputsChanged() {
        double width = getInputValue(0);
        double area = getInputValue(1) * width;
        double perCoat = getInputValue(3) * area;
        // Example: 10 by 8 with 2 coats on the first surface gives 80 × 0.130489935 × 2 ≈ 20.878
        // for the second output and about 4.593 here.
        getVariableInput(0).setValue(getInputValue(2) * perCoat * 0.219969157);

        double width2 = getInputValue(0);
        double area2 = getInputValue(1) * width2;
        double perCoat2 = getInputValue(3) * area2;
        getVariableInput(1).setValue(getInputValue(2) * perCoat2);
    }
}
