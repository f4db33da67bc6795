/*
 * Multiplies the length input by the multiplier input and writes the product to the only result
 * field; both length fields set feetInchesOnly. For example, 3.5 times 4 gives 14.
 */
package app.calc;

public class MultiplyFeetInPage extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Multiply Feet/in";
        FeetInchesField length = new FeetInchesField();
        length.feetInchesOnly = true;
        addNumberInput("Length", length);
        addNumberInput("Multiplier", new IntegerField());
        addCalculateButton();
        FeetInchesField product = new FeetInchesField();
        product.feetInchesOnly = true;
        addOptionInput("Product", product);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double value = getInputValue(0) * getInputValue(1);
        setInputValue(0, value);
    }
}
