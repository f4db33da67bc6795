/*
 * Computes finish areas for a rectangular room from its length, width and height: the four walls,
 * the floor and the ceiling.
 */
package app.calc;

public class FinishAreas extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Finish Areas";

        // Front view (1st page)
        ValueList imageFilenames = new ValueList();
        imageFilenames.items.add("diagram_finish_area_front.png");

        ValueList imageCaptions = new ValueList();
        imageCaptions.items.add("Front View");

        addDiagram(imageFilenames, imageCaptions);

        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Width", new FeetInchesField());
        addNumberInput("Height", new FeetInchesField());
        addCalculateButton();
        AreaField area;
        area = new AreaField();
        area.decimals = 2;
        addOptionInput("Total walls", area);
        area = new AreaField();
        area.decimals = 2;
        addOptionInput("Total floors", area);
        area = new AreaField();
        area.decimals = 2;
        addOptionInput("Total ceiling", area);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // Walls are two length × height faces plus two width × height faces; e.g. 12 × 10 × 8
        // gives 192 + 160 = 352.
        getVariableInput(0).setValue((getInputValue(0) * getInputValue(2) * 2)
                + (getInputValue(1) * getInputValue(2) * 2));
        getVariableInput(1).setValue((getInputValue(1) * getInputValue(0)));
        // The ceiling uses the same width × length as the floor, which is 120 in the example.
        getVariableInput(2).setValue(getInputValue(1) * getInputValue(0));
    }
}
