/*
 * Estimates rebar for pad footings. Length plus width, times the bars each way, times the number
 * of pads, with waste added, gives the total bar length, which is then split into stock pieces and
 * weighed. onInit adds six inputs, indexed 0 to 5 without the header, and three results, and
 * onInputsChanged reads and writes both by position, so the add order fixes every index it uses.
 */
package app.calc;

import app.util.UiBuilders;

public class RebarPadFooting extends CalculatorScreen {
	@Override
	public void onInit() {
		this.title = "Rebar Pad Footing";
		
		ValueList images = new ValueList();
		images.items.add("diagram_rebar_pad_footing_45angle.png");
		ValueList captions = new ValueList();
		captions.items.add("Angled View");
		this.addDiagram(images, captions);
		this.addSectionHeader("Footing");
		this.addNumberInput("Length", new FeetInchesField());
		this.addNumberInput("Width", new FeetInchesField());
		this.addNumberInput("Number Each Way", new IntegerField());
		this.addNumberInput("Number Of Pads", new IntegerField());
		// Waste is bounded 0 to 100 with a % suffix and enters the total as 1 + waste/100.
		IntegerField wasteField = new IntegerField();
		wasteField.minValue = 0;
		wasteField.maxValue = 100;
		wasteField.sourceValue = 10.0;
		wasteField.enabled = true;
		wasteField.suffix = "%";
		this.addNumberInput("Waste", wasteField);
		this.addNumberInput("Size", new UnitSelectorField());
		this.addCalculateButton();
		this.addSectionHeader("Footing Rebar");
		this.addOptionInput("Length", new FeetInchesField());
		IntegerField pieces = new IntegerField();
		pieces.decimals = 0;
		this.addOptionInput("Pieces", pieces);
		WeightField weightField = new WeightField();
		weightField.decimals = 2;
		weightField.autoPrecision = true;
		this.addOptionInput("Weight", weightField);
		
		// The nested concat calls assemble 32 '::'-separated size labels. The value string passed
		// with them must list its entries in the same order, because options pair by position, and
		// the final 0 picks the first entry.
		String sizes = UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                new StringBuilder().append("#3 - .375 inch ::").append("#").append("4 - .500 inch ::").toString(),
                "#", "5 - .625 inch ::"), "#", "6 - .750 inch ::"), "#", "7 - .875 inch ::"), "#", "8 - 1.000 inch ::"),
                "#", "9 - 1.128 inch ::"), "#", "10 - 1.270 inch ::"), "#", "11 - 1.410 inch ::"), "#", "12 - 1.500 inch ::"),
                "#", "14 - 1.693 inch ::"), "#", "18 - 2.257 inch ::"),
                "10M - 11.3mm::"), "15M - 16.0mm::"), "20M - 19.5mm::"), "25M - 25.2mm::"), "30M - 29.9mm::"),
                "35M - 35.7mm::"), "45M - 43.7mm::"), "55M - 56.4mm::"), "6mm::"), "8mm::"),
                "10mm::"), "12mm::"), "14mm::"), "16mm::"), "20mm::"),
                "25mm::"), "28mm::"), "32mm::"), "40mm::"), "50mm");
        ((UnitSelectorField) getInput(5)).setOptions(sizes,
                "0.561::0.996::1.556::2.24::3.049::3.982::5.071::6.418::7.924::9.619::11.41::20.284::0.785::1.570::2.355::3.925::5.495::7.850::11.775::19.625::0.222::0.395::0.617::0.888::1.21::1.58::2.47::3.85::4.83::6.31::9.86::15.4",
                0);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		// Length and width are added before the multipliers: 2 and 2 with 5 each way, 3 pads and
		// 10% waste give 4 × 5 × 3 × 1.1 = 66.
		double length = getInputValue(0);
		length += getInputValue(1);
		length *= getInputValue(2);
		length *= getInputValue(3);
		length *= getInputValue(4) * 0.01 + 1;

		setInputValue(0, length);

		// 6.096 m = 20 ft stock bar
		NumericField pieces = getVariableInput(1);
		// No lap is subtracted here, so 66 / 6.096 ≈ 10.83 floors to 10 and becomes 11 pieces; a
		// zero length still gives 1 piece.
		float bars = (float) (length / 6.096);
		pieces.setValue(CalcUtil.floorToLong(bars) + 1.0);

		NumericField weight = getVariableInput(2);
		bars = (float) (length / 6.096);
		// Weight charges every piece at the full stock length, so 11 pieces give 67.056 × the
		// selected size's value.
		weight.setValue((CalcUtil.floorToLong(bars) + 1.0) * 6.096 * getInputValue(5));
	}
}
