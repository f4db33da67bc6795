/*
 * Screen that takes a feet/inches length and a whole-number divisor and, on calculate, shows the
 * length divided by that divisor as a feet/inches quotient.
 */
package app.calc;

/** For Divide Feet/In calculator */
public class DivideLengthCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Divide Feet/in";

        FeetInchesField number;

        number = new FeetInchesField();
        number.feetInchesOnly = true;
        // feetInchesOnly keeps this field in feet/inches whatever the Units setting.
        addNumberInput("Length", number);

        addNumberInput("Divisor", new IntegerField());

        addCalculateButton();

        number = new FeetInchesField();
        number.feetInchesOnly = true;
        addOptionInput("Quotient", number);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double length = getInputValue(0);
        double divisor = getInputValue(1);
        // Double division means a Divisor of 0 gives Infinity, or NaN when Length is also 0.
        setInputValue(0, length / divisor);
    }
}
