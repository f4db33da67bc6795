/*
 * Energy unit converter. onInit adds a value, a unit selector and nine output fields, and gives
 * the selector nine names with a per-joule factor for each. onInputsChanged divides the value by
 * the chosen factor to get joules, then multiplies by each unit's factor to fill the outputs. The
 * factors in setOptions and in onInputsChanged are listed in the same order and must stay in step.
 */
package app.calc;

public class EnergyCalculator extends CalculatorScreen
{

  public void reset(){ super.reset(); }
  public void onInputsChanged()
  {
    // Dividing by the selected factor gives joules; e.g. 1 kWh / 0.000000277777778 ≈ 3,600,000 J.
    double valJoules = getInputValue(0) / getInputValue(1);
    
    getVariableInput(0).setValue(valJoules * 0.00094781712);
    // 10e6 equals 1e7, the same factor listed for Ergs in the selector options.
    getVariableInput(1).setValue(valJoules * 10e6);
    getVariableInput(2).setValue(valJoules * 0.737562149);
    getVariableInput(3).setValue(valJoules * 1);
    getVariableInput(4).setValue(valJoules * 0.001);
    getVariableInput(5).setValue(valJoules * 0.000001);
    getVariableInput(6).setValue(valJoules * 0.000000001);
    getVariableInput(7).setValue(valJoules * 0.000277777778);
    getVariableInput(8).setValue(valJoules * 0.000000277777778);
  }

  public void onInit()
  {
    title = "Energy";
    
    addNumberInput("Value", new IntegerField());
    addNumberInput("Unit", new UnitSelectorField());

    addCalculateButton();

    addOptionInput("BTU", new IntegerField());
    addOptionInput("Ergs", new IntegerField());
    addOptionInput("Foot-pounds", new IntegerField());
    addOptionInput("Joules", new IntegerField());
    addOptionInput("Kilojoules", new IntegerField());
    addOptionInput("Megajoules", new IntegerField());
    addOptionInput("Gigajoules", new IntegerField());
    addOptionInput("Watt Hours", new IntegerField());
    addOptionInput("Kilowatt Hours", new IntegerField());

    UnitSelectorField us = (UnitSelectorField)getInput(1);
    us.setOptions("BTU::Ergs::Foot-pounds::Joules::Kilojoules::Megajoules::Gigajoules::Watt Hours::Kilowatt Hours", 
                  "0.00094781712::10000000::0.737562149::1::0.001::0.000001::0.000000001::0.000277777778::0.000000277777778", 8);
  }

}
