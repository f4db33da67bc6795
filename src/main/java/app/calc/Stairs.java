/*
 * Works out a stair layout from the total rise, the ideal riser height and the tread run. It
 * derives the riser count and actual riser height, the tread count, the total run, the stringer
 * length and the incline, then lists cumulative points along the stringer in up to 50 notch rows.
 * onInit adds seven fixed results followed by the 50 notch results, so result index 7 + i is Notch
 * i + 1, and each recalculation hides every notch row before showing one per riser.
 */
package app.calc;

import app.util.UiBuilders;

public class Stairs extends CalculatorScreen {
	@Override
	public void onInit() {
		this.title = "Stairs";
		
		ValueList images = new ValueList();
		images.items.add("diagram_stairs_angle_45angleclose.png");
		images.items.add("diagram_stairs_front.png");
        images.items.add("diagram_stairs_front_labelled.png");
		ValueList captions = new ValueList();
		captions.items.add("Angled View");
		captions.items.add("Side View");
        captions.items.add("Labelled");
		this.addDiagram(images, captions);
		this.addNumberInput("Total rise", new FeetInchesField());
		FeetInchesField idealRiserField = new FeetInchesField();
		idealRiserField.setMetric(true);
		this.addNumberInput("Ideal riser height", idealRiserField);
		FeetInchesField treadRunInputField = new FeetInchesField();
		treadRunInputField.setMetric(true);
		this.addNumberInput("Tread run", treadRunInputField);
		this.addCalculateButton();
		FeetInchesField riserHeightField = new FeetInchesField();
		riserHeightField.decimals = 3;
		this.addOptionInput("Riser height", riserHeightField);
		IntegerField risersField = new IntegerField();
		risersField.decimals = 0;
		this.addOptionInput("Total risers", risersField);
		FeetInchesField treadRunField = new FeetInchesField();
		treadRunField.decimals = 3;
		this.addOptionInput("Tread run", treadRunField);
		IntegerField treadsField = new IntegerField();
		treadsField.decimals = 0;
		this.addOptionInput("Total treads", treadsField);
		FeetInchesField totalRunField = new FeetInchesField();
		totalRunField.decimals = 3;
		this.addOptionInput("Total run", totalRunField);
		FeetInchesField stringerLengthField = new FeetInchesField();
		stringerLengthField.decimals = 3;
		this.addOptionInput("Stringer board length", stringerLengthField);
		IntegerField elevationField = new IntegerField();
		elevationField.suffix = "\u00ba";
		this.addOptionInput("Elevation", elevationField);
		this.addSectionHeader("Running Stringer Points");
		final int notchCount = 50;
		int notch = 0;
		while(notch < notchCount) {
			notch++;
			String formatted = UiBuilders.concatInt("Notch ", notch);
			FeetInchesField notchField = new FeetInchesField();
			notchField.decimals = 3;
			this.addOptionInput(formatted, notchField);
		}
	}

	@Override
	public void resetAll() {
		super.resetAll();
		this.updateResultWidth(50.5f);
		this.hideNotches();
	}
	
	/**
	 * Hides row 13 and the notch grids at indices 7 to 56, which onInputsChanged shows again as
	 * needed.
	 */
	public void hideNotches() {
		((Entity)rows.getObject(13)).setVisible(false);
		for(int i = 0; i < 50; i++) {
			((Entity)rowGrids.getObject(i + 7)).setVisible(false);
		}
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		this.updateResultWidth(50.5f);
		this.hideNotches();
		
		((Entity)rows.getObject(13)).setVisible(true);
		double distance = getInputValue(0);
		// Risers are the rise over the ideal height, floored: 2.4 / 0.18 ≈ 13.33 gives 13, so each
		// riser is 2.4 / 13 ≈ 0.1846 and there are 12 treads.
		int riserCount = (int)CalcUtil.floorToLong((float) (distance / getInputValue(1)));
		double treadSum = getInputValue(0) / riserCount;
		int backRisesCount = riserCount - 1;
		// Total run counts one tread fewer than the risers, so a run of 0.25 gives 0.25 × 12 =
		// 3.0.
		double treadRunSum = getInputValue(2) * backRisesCount;
		double treadRun = getInputValue(2) + treadRunSum;
		double runSquared = (getInputValue(2) + treadRunSum) * treadRun;
		// The stringer uses run × riser count instead of the total run: sqrt(2.4² + 3.25²) ≈ 4.04.
		double hypotenuseSquared = CalcUtil.pow((float) getInputValue(0), 2.0f) + runSquared;
		distance = CalcUtil.sqrt((float) hypotenuseSquared);

		this.setInputValue(0, treadSum);
		NumericField totalRisers = getVariableInput(1);
		double value = riserCount;
		totalRisers.setValue(value);
		this.setInputValue(2, getInputValue(2));
		NumericField totalTreads = getVariableInput(3);
		value = backRisesCount;
		totalTreads.setValue(value);
		this.setInputValue(4, treadRunSum);
		this.setInputValue(5, distance);
		NumericField elevation = getVariableInput(6);
		// Incline is atan(riser height / tread run) in degrees, so 0.1846 / 0.25 gives about 36.4.
		value = CalcUtil.atan((float) (treadSum / getInputValue(2)));
		value = CalcUtil.toDegrees((float) value);
		elevation.setValue(value);
		treadSum = 0.0d;
		// Each notch adds one equal share of the stringer, 4.04 / 13 ≈ 0.311, and the cap of 50
		// keeps the indices within the notch rows.
		for(int i = 0; i < riserCount && i < 50; i++) {
			treadSum += distance / riserCount;
			int entryIndex = i + 7;
			this.setInputValue(entryIndex, treadSum);
			((Entity)rowGrids.getObject(entryIndex)).setVisible(true);
		}
		
		// updateResultWidth receives the number of unused notch rows, floored at zero, so 13
		// risers give 37.
		float remaining = 50.0f - riserCount;
		this.updateResultWidth(remaining < 0.0f ? 0.0f : remaining);
		
		if(riserCount > 50) {
			String message = "First 50 running stringer points shown";
			PageNavigator2.getMainScreen().statusWidget.showMessage(message);
		}
	}
}
