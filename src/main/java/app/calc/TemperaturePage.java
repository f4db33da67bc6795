/*
 * Converts an entered temperature to Celsius according to the selected unit, then fills the
 * Celsius, Fahrenheit and Kelvin outputs from that one value.
 */
package app.calc;

public class TemperaturePage extends CalculatorScreen {
   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      double temperatureC;
      // Selector values 1, 2 and 3, set in onInit, stand for Celsius, Fahrenheit and Kelvin;
      // equalsApprox compares the double readings.
      if(CalcUtil.equalsApprox(this.getInputValue(1), 1.0D)) {
         temperatureC = this.getInputValue(0);
      } else if(CalcUtil.equalsApprox(this.getInputValue(1), 2.0D)) {
         // This multiplies by 5/9; for example, 212 gives 100, which the outputs then show as 212
         // °F and 373.15 K.
         temperatureC = 0.5555555555555556D * (this.getInputValue(0) - 32.0D);
      } else if(CalcUtil.equalsApprox(this.getInputValue(1), 3.0D)) {
         temperatureC = this.getInputValue(0) - 273.15D;
      } else {
         temperatureC = 1.0D;
      }

      this.getVariableInput(0).setValue(temperatureC * 1.0D);
      this.getVariableInput(1).setValue(temperatureC * 1.8D + 32.0D);
      this.getVariableInput(2).setValue(temperatureC + 273.15D);
   }

   @Override
   public void onInit() {
      this.title = "Temperature";
      this.addNumberInput("Value", new IntegerField());
      this.addNumberInput("Unit", new UnitSelectorField());
      this.addCalculateButton();
      this.addOptionInput("Celcius", new IntegerField());
      this.addOptionInput("Fahrenheit", new IntegerField());
      this.addOptionInput("Kelvin", new IntegerField());
      ((UnitSelectorField)this.getInput(1)).setOptions("Celcius::Fahrenheit::Kelvin", "1::2::3", 0);
   }
}
