/*
 * Multiplies length, width and height into a volume and turns that volume into a weight with one
 * fixed factor; onInit registers the diagram, the three inputs and the two results, and
 * onInputsChanged fills the results in the order they were added.
 */
package app.calc;

public class Backfill extends CalculatorScreen {
	@Override
	public void onInit() {
		this.title = "Backfill";
		
		ValueList images = new ValueList();
		images.items.add("diagram_backfill_front.png");
        images.items.add("diagram_backfill_front_labelled.png");
		ValueList captions = new ValueList();
		captions.items.add("Front View");
        captions.items.add("Labelled");
		this.addDiagram(images, captions);
		this.addNumberInput("Length", new FeetInchesField());
		this.addNumberInput("Width", new FeetInchesField());
		this.addNumberInput("Height", new FeetInchesField());
		this.addCalculateButton();
		this.addSectionHeader("Assumes material density of 60lb/ft3");
		VolumeCalculator volumeCalculator = new VolumeCalculator();
		volumeCalculator.decimals = 2;
		volumeCalculator.autoPrecision = true;
		this.addOptionInput("Volume", volumeCalculator);
		WeightField weightField = new WeightField();
		weightField.decimals = 2;
		weightField.autoPrecision = true;
		this.addOptionInput("Weight", weightField);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		// Inputs 0 to 2 are length, width and height, so 3 × 2 × 0.5 gives a volume of 3 and a
		// weight of 3 × 961.1076 = 2883.3228.
		double volume = getInputValue(0);
		volume *= getInputValue(1);
		volume *= getInputValue(2);
		NumericField numberInputField = getVariableInput(0);
		numberInputField.setValue(volume);
		numberInputField = getVariableInput(1);
		numberInputField.setValue(volume * 961.1076d);
	}
}
