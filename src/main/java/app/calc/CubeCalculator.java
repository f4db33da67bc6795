/*
 * Cuboid screen whose width, length and height inputs feed onInputsChanged, which writes surface
 * area to result 0 and volume to result 1.
 */
package app.calc;

public class CubeCalculator extends CalculatorScreen {
	
	@Override
	public void onInit(){

        title = "Cube";

        addNumberInput("Width", new FeetInchesField());
        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Height", new FeetInchesField());

		addCalculateButton();

        AreaField area = new AreaField();
        area.decimals = 2;
        addOptionInput("Surface area", area);

        VolumeCalculator volume = new VolumeCalculator();
        volume.decimals = 2;
        volume.autoPrecision = true;
        addOptionInput("Volume", volume);

    }
    
    @Override
    public void reset(){

        super.reset();

	}

    @Override
    public void onInputsChanged() {

		// Surface area is 2(lh + lw + wh); e.g. width 2, length 3 and height 4 give 24 + 12 + 16 =
		// 52.
		getVariableInput(0).setValue(2*getInputValue(1)*getInputValue(2) +  2*getInputValue(1)*getInputValue(0) +  2*getInputValue(0)*getInputValue(2));
		// Volume is the product of the three sides; the same example gives 24.
		getVariableInput(1).setValue(getInputValue(1)*getInputValue(0)*getInputValue(2));

	}

}
