/*
 * Converts one value between grams, kilograms, pounds and tons by dividing it by the selected
 * unit's factor and multiplying by each output's factor.
 */
package app.calc;

public class WeightConversion extends CalculatorScreen {
	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		// The divisor is the selected option's value, so base is in kilograms: 5 pounds give 5 /
		// 2.20462262 ≈ 2.268, shown as 2268 g, 2.268 kg, 5 lb and 0.002268 t.
		double base = getInputValue(0) / getInputValue(1);
		NumericField numberInputField = getVariableInput(0);
		numberInputField.setValue(base * 1000.0d);
		numberInputField = getVariableInput(1);
		numberInputField.setValue(base * 1.0d);
		numberInputField = getVariableInput(2);
		numberInputField.setValue(base * 2.20462262d);
		numberInputField = getVariableInput(3);
		numberInputField.setValue(base * 0.001d);
	}

	@Override
	public void onInit() {
		this.title = "Weight";
		this.addNumberInput("Value", new IntegerField());
		this.addNumberInput("Unit", new UnitSelectorField());
		this.addCalculateButton();
		this.addOptionInput("Grams", new IntegerField());
		this.addOptionInput("Kilograms", new IntegerField());
		this.addOptionInput("Pounds", new IntegerField());
		this.addOptionInput("Tons", new IntegerField());
		((UnitSelectorField)getInput(1)).setOptions("Grams::Kilograms::Pounds::Tons", "1000::1::2.20462262::0.001", 1);
	}
}
