/*
 * Computes common rafter length from run and pitch, with pitch given as rise per 12 inches of run.
 */
package app.calc;

public class RafterCalculator extends CalculatorScreen {
	@Override
	public void onInit() {
		title = "Common Rafter - Simple";
		ValueList aImagePaths = new ValueList();
		aImagePaths.items.add("diagram_common_rafter_front_ortho.png");
		ValueList aImageCaptions = new ValueList();
		aImageCaptions.items.add("Front View");
		addDiagram(aImagePaths, aImageCaptions);
		FeetInchesField run = new FeetInchesField();
		addNumberInput("Run", run);
		String aPitchLabel = ("Pitch (/12\"").concat(")");
		FeetInchesField pitch = new FeetInchesField();
		pitch.setMetric(true);
		addNumberInput(aPitchLabel, pitch);
		this.addCalculateButton();
		NumericField rafterLength = new FeetInchesField();
		rafterLength.decimals = 3;
		addOptionInput("Rafter length", rafterLength);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		// Pitch arrives in meters, so × 39.3700787 gives inches and / 12 the rise per unit run:
		// 0.1524 m (6 in) gives 0.5, so a 4 m run rises 2 m and the rafter is √(4² + 2²) ≈ 4.472.
		double aRatio = getInputValue(1) * 39.3700787 / 12.0;
		double aPitchInInches = getInputValue(0) * aRatio;
		float aRunSqrd = CalcUtil.pow((float) getInputValue(0), 2.0f);
		float aHypotenuse = CalcUtil.sqrt(CalcUtil.pow((float) aPitchInInches, 2.0f) + aRunSqrd);
		setInputValue(0, aHypotenuse);
	}
}
