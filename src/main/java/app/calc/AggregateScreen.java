/*
 * Computes aggregate weight and volume from length, width, thickness, a material density and a
 * wastage percent. onInit registers the inputs, a calculate button and two outputs, then fills the
 * density selector. onInputsChanged reads the inputs by the index they were added at and writes
 * both outputs.
 */
package app.calc;

public class AggregateScreen extends CalculatorScreen {
	@Override
	public void onInit() {
		title = "Aggregate";
		ValueList diagrams = new ValueList();
		diagrams.items.add("diagram_aggregate_rectangle_front.png");
		ValueList captions = new ValueList();
		captions.items.add("Front View");
		addDiagram(diagrams, captions);
		addNumberInput("Length", new FeetInchesField());
		addNumberInput("Width", new FeetInchesField());
		FeetInchesField thickness = new FeetInchesField();
		thickness.setMetric(true);
		addNumberInput("Thickness", thickness);
		addNumberInput("Density", new UnitSelectorField());
		IntegerField percent = new IntegerField();
		percent.minValue = 0;
		percent.maxValue = 100;
		NumericField wastage = percent;
		wastage.sourceValue = 10.0d;
		wastage.enabled = true;
		wastage.suffix = "%";
		addNumberInput("Wastage", wastage);
		addCalculateButton();
		NumericField weight = new WeightField();
		weight.decimals = 2;
		weight.autoPrecision = true;
		addOptionInput("Weight", weight);
		NumericField volume = new VolumeCalculator();
		volume.decimals = 2;
		volume.autoPrecision = true;
		addOptionInput("Volume", volume);
		// Index 3 is Density because it was the fourth number input added, so reordering the
		// inputs breaks this cast.
		UnitSelectorField density = (UnitSelectorField) getInput(3);
		StringBuilder materials = new StringBuilder();
		// Both strings split on "::" into 19 entries that pair by position, so a name and its
		// number must be added or removed together. The appended quote marks put inch signs into
		// the gravel size names.
		density.setOptions(materials.append("Clean Rock/Rip Rap::Rock w/Fines::Screenings/Sand::Sand - Dry::Sand - Wet::Dirt::Compsite Mulch::Bark Mulch::Soil Mixes::Lava Rock::Gravel::1/2").append("\"").append(" Gravel::3/4").append("\"").append(" Gravel::1 1/2").append("\"").append(" Gravel::3").append("\"").append(" Gravel::4").append("\"").append(" Gravel::Pebbles::Base Rock::Drain Rock").toString(), "2373::1681::1779::1601::2076::1542::504::266::860::949::1512::2278::2100::2159::2278::2094::1483::2373::1681", 0);
	}

	@Override
	public void onInputsChanged() {
		double wastage = (getInputValue(4) * 0.01d) + 1.0d;
		NumericField weight = getVariableInput(0);
		// Length 10, width 5, thickness 0.1 and 10% wastage give 10 × 5 × 0.1 × 1.1 = 5.5 for
		// volume, which weight then multiplies by the selected density value.
		weight.setValue(getInputValue(0) * getInputValue(1) * getInputValue(2) * wastage * getInputValue(3));
		NumericField volume = getVariableInput(1);
		volume.setValue(getInputValue(0) * getInputValue(1) * getInputValue(2) * wastage);
	}

	@Override
	public void reset() {
		super.reset();
	}
}
