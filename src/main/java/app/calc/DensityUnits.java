/*
 * Converts one density value into five units. The entered value is divided by the second input,
 * then multiplied by a fixed factor for each output unit, the same factors given to the unit
 * selector.
 */
package app.calc;

public class DensityUnits extends CalculatorScreen {

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      // ip equals what the Kg Per Cubic Meter row shows, since its factor is 1. For example, value
      // 32 and a second input of 2 give ip 16 and a Kg Per Liter result of 0.016. A zero second
      // input gives infinite or NaN results.
      double ip = this.getInputValue(0) / this.getInputValue(1);
      this.getVariableInput(0).setValue(0.0624279606D * ip);
      this.getVariableInput(1).setValue(0.010022417D * ip);
      this.getVariableInput(2).setValue(0.00194032033D * ip);
      this.getVariableInput(3).setValue(1.0D * ip);
      this.getVariableInput(4).setValue(ip * 0.001D);
   }

   @Override
   public void onInit() {
      this.title = "Density";
      this.addNumberInput("Value", new IntegerField());
      this.addNumberInput("Unit", new UnitSelectorField());
      this.addCalculateButton();
      // The output order must match the factor order in setOptions and in onInputsChanged.
      this.addOptionInput("lb Per Cubic Foot", new IntegerField());
      this.addOptionInput("lb Per Gallon", new IntegerField());
      this.addOptionInput("Slugs Per Cubic Foot", new IntegerField());
      this.addOptionInput("Kg Per Cubic Meter", new IntegerField());
      this.addOptionInput("Kg Per Liter", new IntegerField());
      ((UnitSelectorField)this.getInput(1)).setOptions("lb Per Cubic Foot::lb Per Gallon::Slugs Per Cubic Foot::Kg Per Cubic Meter::Kg Per Liter", "0.0624279606::0.010022417::0.00194032033::1::0.001", 3);
   }
}
