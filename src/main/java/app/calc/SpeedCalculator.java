/*
 * Speed unit converter. onInit adds a value, a unit selector and seven outputs, and gives the
 * selector the names with one factor each. onInputsChanged divides the value by the chosen factor
 * and multiplies by each factor in turn, so the factor lists in both methods must keep the same
 * order.
 */
package app.calc;

public class SpeedCalculator extends CalculatorScreen
{
  public void reset(){ super.reset(); }
  public void onInputsChanged()
  {
    // The quotient is in the unit whose factor is 1, Miles Per Hour; e.g. 5280 with Feet Per Hour
    // chosen gives 1.
    double valFeetPerHour = getInputValue(0) / getInputValue(1);
    
    getVariableInput(0).setValue(valFeetPerHour * 5280);
    getVariableInput(1).setValue(valFeetPerHour * 1760);
    // Continuing the example, 1 × 1.60934 gives 1.60934 Kilometers Per Hour.
    getVariableInput(2).setValue(valFeetPerHour * 1.60934);
    getVariableInput(3).setValue(valFeetPerHour * 1);
    getVariableInput(4).setValue(valFeetPerHour * 0.868976);
    getVariableInput(5).setValue(valFeetPerHour * 0.0013137);
    getVariableInput(6).setValue(valFeetPerHour * 0.00000000149116493);
  }
  public void onInit()
  {
    title = "Speed";
    addNumberInput("Value", new IntegerField());
    addNumberInput("Unit", new UnitSelectorField());

    addCalculateButton();

    addOptionInput("Feet Per Hour", new IntegerField());
    addOptionInput("Yards Per Hour", new IntegerField());
    addOptionInput("Kilometers Per Hour", new IntegerField());
    addOptionInput("Miles Per Hour", new IntegerField());
    addOptionInput("Knots", new IntegerField());
    addOptionInput("Speed Of Sound", new IntegerField());
    addOptionInput("Speed Of Light", new IntegerField());

    UnitSelectorField us = (UnitSelectorField)getInput(1);
    us.setOptions("Feet Per Hour::Yards Per Hour::Kilometers Per Hour::Miles Per Hour::Knots::Speed Of Sound::Speed Of Light", 
                  "5280::1760::1.60934::1::0.868976::0.0013137::0.00000000149116493", 2);
  }
}
