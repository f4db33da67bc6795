package app.calc;

public class AreaConverter extends CalculatorScreen {
	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		// Input 1 holds the selected unit's factor per square meter, so this converts to square
		// meters: 100 square feet gives 100 / 10.7639104 ≈ 9.29. A zero factor divides by zero.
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
		NumericField aField = new IntegerField();
		addNumberInput("Value", aField);
		UnitSelectorField aField1 = new UnitSelectorField();
		addNumberInput("Unit", aField1);
		this.addCalculateButton();
		NumericField aField2 = new IntegerField();
		addOptionInput("Square Feet", aField2);
		NumericField aField3 = new IntegerField();
		addOptionInput("Square Yards", aField3);
		NumericField aField4 = new IntegerField();
		addOptionInput("Square Meters", aField4);
		NumericField aField5 = new IntegerField();
		addOptionInput("Square Kilometers", aField5);
		NumericField aField6 = new IntegerField();
		addOptionInput("Square Miles", aField6);
		NumericField aField7 = new IntegerField();
		addOptionInput("Acres", aField7);
		UnitSelectorField aUsf = (UnitSelectorField) getInput(1);
		// Factors are listed in the same order as the labels. The last argument selects Square
		// Meters by default.
		aUsf.setOptions("Square Feet::Square Yards::Square Meters::Square Kilometers::Square Miles::Acres", "10.7639104::1.19599005::1::0.000001::0.000000386102159::0.000247105381", 2);
	}
}
