/*
 * Defines a sphere screen that turns a diameter into surface area and volume.
 */
package app.calc;

public class SphereCalc extends CalculatorScreen
{

    @Override
    public void onInit()
    {
        this.title = "Sphere";
        this.addNumberInput("Diameter", new FeetInchesField());
        this.addCalculateButton();
        this.addOptionInput("Surface area", new AreaField());
        {
            NumericField volume = new VolumeCalculator();
            volume.decimals = 2;
            volume.autoPrecision = true;
            this.addOptionInput("Volume", volume);
        }
    }

    @Override
    public void reset()
    {
        super.reset();
    }

    @Override
    public void onInputsChanged()
    {
        // The constant is 4π, and the radius is d/2, narrowed to float for CalcUtil.pow. Diameter
        // 2 gives area 12.566 and volume 4/3·π·1³ ≈ 4.189.
        this.getVariableInput(0).setValue(12.566370614359172 * CalcUtil.pow((float)(this.getInputValue(0) / 2.0), 2.0f));
        this.getVariableInput(1).setValue(CalcUtil.pow((float)(this.getInputValue(0) / 2.0), 3.0f) * Math.PI * 1.3333333333333333);
    }
}
