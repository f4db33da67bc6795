/*
 * Triangle screen. onInputsChanged sets the area result, shown to two decimals, to base × height /
 * 2, so base 6 and height 4 give 12.
 */
package app.calc;

public class TriangleCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Triangle";
        addNumberInput("Base", new FeetInchesField());
        addNumberInput("Height", new FeetInchesField());
        addCalculateButton();
        AreaField area = new AreaField();
        area.decimals = 2;
        addOptionInput("Area", area);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        NumericField variableInput = getVariableInput(0);
        double inputValue = getInputValue(0);
        variableInput.setValue((getInputValue(1) * inputValue) / 2.0d);
    }
}
