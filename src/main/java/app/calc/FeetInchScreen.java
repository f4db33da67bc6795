/*
 * Adds two lengths entered in feet-and-inches-only fields. onInit registers the two inputs, a
 * calculate button and a Sum output, and onInputsChanged reads both inputs by index and passes
 * their total to setInputValue at index 0.
 */
package app.calc;

public class FeetInchScreen extends CalculatorScreen {
	@Override
	public void onInit() {
		title = "Add Feet/in";
		FeetInchesField firstLength = new FeetInchesField();
		firstLength.feetInchesOnly = true;
		addNumberInput("Length", firstLength);
		FeetInchesField secondLength = new FeetInchesField();
		secondLength.feetInchesOnly = true;
		addNumberInput("Length", secondLength);
		addCalculateButton();
		FeetInchesField sum = new FeetInchesField();
		sum.feetInchesOnly = true;
		addOptionInput("Sum", sum);
	}

	@Override
	public void onInputsChanged() {
		double length0 = getInputValue(0);
		double length1 = getInputValue(1);
		setInputValue(0, length0 + length1);
	}

	@Override
	public void reset() {
		super.reset();
	}
}
