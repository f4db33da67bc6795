/*
 * Computes a cone's slant, total surface area and volume from its height and radius, writing them
 * to results 0, 1 and 2.
 */
package app.calc;

public class Cone extends CalculatorScreen {
	@Override
	public void onInit() {
		this.title = "Cone";
		this.addNumberInput("Height", new FeetInchesField());
		this.addNumberInput("Radius", new FeetInchesField());
		this.addCalculateButton();
		this.addOptionInput("Slant", new FeetInchesField());
		this.addOptionInput("Surface area", new AreaField());
		VolumeCalculator volumeCalculator = new VolumeCalculator();
		volumeCalculator.decimals = 2;
		volumeCalculator.autoPrecision = true;
		this.addOptionInput("Volume", volumeCalculator);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		double length = getInputValue(0);
		// Slant is the hypotenuse of radius and height, taken through a float: height 4 and radius
		// 3 give 5, which is written to result 0.
		double sumOfSquares = getInputValue(1) * getInputValue(1) + getInputValue(0) * length;
		length = CalcUtil.sqrt((float) sumOfSquares);
		setInputValue(0, length);
		NumericField numberInputField = getVariableInput(1);
		double radius = getInputValue(1);
		double piRadius = Math.PI * radius;
		// lateral area plus base area
		numberInputField.setValue(piRadius * length + radius * piRadius);
		numberInputField = getVariableInput(2);
		double baseArea = radius * piRadius;
		// getInputValue(0) still reads the height input, because setInputValue writes a result, so
		// the volume is h·πr²/3; height 4 and radius 3 give 12π, about 37.70.
		numberInputField.setValue(getInputValue(0) * baseArea / 3.0d);
	}
}
