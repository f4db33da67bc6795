/*
 * Defines a volume conversion screen: a value and a unit choice go in, and the same amount comes
 * out in five cubic units.
 */
package app.calc;

public class VolumeConverter extends CalculatorScreen
{

    @Override
    public void reset()
    {
        super.reset();
    }

    @Override
    public void onInputsChanged()
    {
        // Each output is the value divided by input 1, times that unit's factor; these are the
        // same factors as the second setOptions list, where cubic meters is 1. For example, 2 over
        // 35.3146667 times 61023.7441 gives about 3456 cubic inches. If input 1 is zero, every
        // output becomes infinite or NaN.
        this.getVariableInput(0).setValue(1000000.0 * (this.getInputValue(0) / this.getInputValue(1)));
        this.getVariableInput(1).setValue(61023.7441 * (this.getInputValue(0) / this.getInputValue(1)));
        this.getVariableInput(2).setValue(35.3146667 * (this.getInputValue(0) / this.getInputValue(1)));
        this.getVariableInput(3).setValue(1.0 * (this.getInputValue(0) / this.getInputValue(1)));
        this.getVariableInput(4).setValue(1.30795062 * (this.getInputValue(0) / this.getInputValue(1)));
    }

    @Override
    public void onInit()
    {
        this.title = "Volume";
        this.addNumberInput("Value", new IntegerField());
        this.addNumberInput("Unit", new UnitSelectorField());
        this.addCalculateButton();
        this.addOptionInput("Cubic Centimeters", new IntegerField());
        this.addOptionInput("Cubic Inches", new IntegerField());
        this.addOptionInput("Cubic Feet", new IntegerField());
        this.addOptionInput("Cubic Meters", new IntegerField());
        this.addOptionInput("Cubic Yards", new IntegerField());
        ((UnitSelectorField)(this.getInput(1))).setOptions("Cubic Centimeters::Cubic Inches::Cubic Feet::Cubic Meters::Cubic Yards", "1000000::61023.7441::35.3146667::1::1.30795062", 3);
    }
}
