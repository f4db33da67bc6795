/*
 * Works out the area of a width × length surface and how many containers cover it, by dividing the
 * area by the per-container coverage input.
 */
package app.calc;

public class Coverage extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Coverage";

        // Front view (1st page)
        ValueList imageFilenames = new ValueList();
        imageFilenames.items.add("diagram_coverage_front.png");

        ValueList imageCaptions = new ValueList();
        imageCaptions.items.add("Front View");

        addDiagram(imageFilenames, imageCaptions);
        addNumberInput("Width", new FeetInchesField());
        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Coverage Per Container", new FeetInchesField());
        addCalculateButton();
        AreaField a;
        a = new AreaField();
        a.decimals = 2;
        addOptionInput("Area", a);
        IntegerField b;
        b = new IntegerField();
        b.decimals = 2;
        addOptionInput("Containers", b);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double coverage = getInputValue(2);
        // When the Units setting is 1, the coverage is first scaled by this factor; any other
        // value leaves it unchanged.
        if (CalcUtil.getIntSetting("Units") == 1) {
            coverage = coverage * 0.30480000046329603;
        }
        getVariableInput(0).setValue(getInputValue(0) * getInputValue(1));
        // Example: 10 × 12 = 120 with a coverage of 40 gives 3 containers. The result keeps 2
        // decimals, so fractions are not rounded up, and a coverage of 0 gives an infinite count.
        getVariableInput(1).setValue(getInputValue(0) * getInputValue(1) / coverage);
    }
}
