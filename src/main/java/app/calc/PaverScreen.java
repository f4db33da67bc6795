/*
 * Estimates paver bricks for a rectangular area. onInit registers area length and width, metric
 * brick length and width, a wastage percent and three outputs. onInputsChanged fills area to pave,
 * brick area and bricks required, reading each input by the order it was added.
 */
package app.calc;

public class PaverScreen extends CalculatorScreen {
	@Override
	public void onInit() {
		title = "Paver Bricks";
		ValueList diagrams = new ValueList();
		diagrams.items.add("diagram_paver_bricks_front.png");
		ValueList captions = new ValueList();
		captions.items.add("Front View");
		addDiagram(diagrams, captions);
		addNumberInput("Area Length", new FeetInchesField());
		addNumberInput("Area Width", new FeetInchesField());
		FeetInchesField tmp = new FeetInchesField();
		tmp.setMetric(true);
		addNumberInput("Paver Brick Length", tmp);
		tmp = new FeetInchesField();
		tmp.setMetric(true);
		addNumberInput("Paver Brick Width", tmp);
		IntegerField percent = new IntegerField();
		percent.minValue = 0;
		percent.maxValue = 100;
		NumericField wastage = percent;
		wastage.sourceValue = 10.0d;
		wastage.enabled = true;
		wastage.suffix = "%";
		addNumberInput("Wastage", wastage);
		addCalculateButton();
		NumericField areaToPave = new AreaField();
		areaToPave.decimals = 2;
		addOptionInput("Area To Pave", areaToPave);
		NumericField brickArea = new AreaField();
		brickArea.decimals = 2;
		addOptionInput("Brick Area", brickArea);
		NumericField bricksRequired = new IntegerField();
		bricksRequired.decimals = 0;
		addOptionInput("Bricks Required", bricksRequired);
	}

	@Override
	public void onInputsChanged() {
		NumericField areaToPave = getVariableInput(0);
		// Area to pave is the plain product without wastage; wastage only enters the brick count.
		areaToPave.setValue(getInputValue(0) * getInputValue(1));
		NumericField brickArea = getVariableInput(1);
		brickArea.setValue(getInputValue(2) * getInputValue(3));
		NumericField bricksRequired = getVariableInput(2);
		// Padded area is divided by one brick's area: a 10 by 10 area with 10% and a 0.5 by 0.4
		// brick gives 110 / 0.2 = 550. A zero brick dimension makes this double division yield
		// infinity or NaN.
		double topAreaPaverBrickArea = (((getInputValue(0) * getInputValue(1)) * ((getInputValue(4) * 0.01d) + 1.0d)) / (getInputValue(2) * getInputValue(3)));
		bricksRequired.setValue(topAreaPaverBrickArea);
	}

	@Override
	public void reset() {
		super.reset();
	}
}
