/*
 * Converts an area entered in one of six units into all six at once. onInit builds a value input,
 * a unit selector whose option values are per-square-meter factors, and six outputs in the same
 * unit order. onInputsChanged converts the value to square meters and multiplies it back out by
 * each factor.
 */
package app.calc;

public class AreaConverter extends CalculatorScreen {
	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		// Dividing by the selected unit's factor gives square meters, as the factor-1 output at
		// index 2 shows: 107.639104 square feet / 10.7639104 = 10, which then shows as 107.64 ft²,
		// 11.96 yd² and 10 m².
		double aResult = getInputValue(0) / getInputValue(1);
		// Output indexes follow the option order in onInit and reuse the same factors.
		getVariableInput(0).setValue(10.7639104 * aResult);
		getVariableInput(1).setValue(1.19599005 * aResult);
		getVariableInput(2).setValue(1.0 * aResult);
		getVariableInput(3).setValue(1e-06 * aResult);
		getVariableInput(4).setValue(3.86102159e-07 * aResult);
		getVariableInput(5).setValue(aResult * 0.000247105381);
	}

	@Override
	public void onInit() {
		title = "Area";
		NumericField value = new IntegerField();
		addNumberInput("Value", value);
		UnitSelectorField unit = new UnitSelectorField();
		addNumberInput("Unit", unit);
		this.addCalculateButton();
		NumericField squareFeet = new IntegerField();
		addOptionInput("Square Feet", squareFeet);
		NumericField squareYards = new IntegerField();
		addOptionInput("Square Yards", squareYards);
		NumericField squareMeters = new IntegerField();
		addOptionInput("Square Meters", squareMeters);
		NumericField squareKilometers = new IntegerField();
		addOptionInput("Square Kilometers", squareKilometers);
		NumericField squareMiles = new IntegerField();
		addOptionInput("Square Miles", squareMiles);
		NumericField acres = new IntegerField();
		addOptionInput("Acres", acres);
		UnitSelectorField aUsf = (UnitSelectorField) getInput(1);
		aUsf.setOptions("Square Feet::Square Yards::Square Meters::Square Kilometers::Square Miles::Acres", "10.7639104::1.19599005::1::0.000001::0.000000386102159::0.000247105381", 2);
	}
}
