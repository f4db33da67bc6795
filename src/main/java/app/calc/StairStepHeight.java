/*
 * Suggests a step height from the tread width: half of 0.635 minus the width, kept between 0.1016
 * and 0.20955.
 */
package app.calc;

public class StairStepHeight extends CalculatorScreen {
	@Override
	public void onInit() {
		this.title = "Stairs - Step Height";
		
		ValueList images = new ValueList();
		images.items.add("diagram_stairs_angle_45angleclose.png");
		ValueList captions = new ValueList();
		captions.items.add("Angled View");
		this.addDiagram(images, captions);
		FeetInchesField feetInchesField = new FeetInchesField();
		feetInchesField.setMetric(true);
		this.addNumberInput("Tread Width", feetInchesField);
		this.addCalculateButton();
		this.addOptionInput("Best Step Height", new FeetInchesField());
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		// A width of 0.254 gives 0.1905, which is inside the range; 0.5 gives 0.0675, raised to
		// 0.1016, and zero gives 0.3175, lowered to 0.20955.
		double height = (0.635d - getInputValue(0)) / 2.0d;
		if(height < 0.1016d) {
			height = 0.1016d;
		}
		
		if(height > 0.20955d) {
			height = 0.20955d;
		}
		
		this.setInputValue(0, height);
	}
}
