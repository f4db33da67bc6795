/*
 * Computes floor covering area from room length, room width and a wastage percentage. onInit
 * registers a diagram, three inputs, a calculate button and one Area output, and onInputsChanged
 * multiplies the inputs together.
 */
package app.calc;

public class FlooringScreen extends CalculatorScreen {
	@Override
	public void onInit() {
		title = "Carpet & Vinyl Flooring";
		ValueList diagrams = new ValueList();
		diagrams.items.add("diagram_lino_front.png");
		ValueList captions = new ValueList();
		captions.items.add("Front View");
		addDiagram(diagrams, captions);
		addNumberInput("Room length", new FeetInchesField());
		addNumberInput("Room width", new FeetInchesField());
		IntegerField percent = new IntegerField();
		percent.minValue = 0;
		percent.maxValue = 100;
		NumericField wastage = percent;
		wastage.sourceValue = 10.0d;
		wastage.enabled = true;
		wastage.suffix = "%";
		addNumberInput("Wastage", wastage);
		addCalculateButton();
		NumericField area = new AreaField();
		area.decimals = 2;
		addOptionInput("Area", area);
	}

	@Override
	public void onInputsChanged() {
		NumericField area = getVariableInput(0);
		// Area is length times width times (1 + wastage/100), so a 12 by 10 room with 10% gives
		// 120 × 1.1 = 132.
		area.setValue((getInputValue(0) * getInputValue(1) * ((getInputValue(2) * 0.01d) + 1.0d)));
	}

	@Override
	public void reset() {
		super.reset();
	}
}
