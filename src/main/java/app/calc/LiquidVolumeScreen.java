/*
 * Converts an entered value into gallons and liters. onInit configures the unit selector at input
 * 1 with the factors 0.219969157 for Gallons and 1 for Liters, with 1 selected. onInputsChanged
 * divides the value by input 1's value and writes two outputs.
 */
package app.calc;

public class LiquidVolumeScreen extends CalculatorScreen {
   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      // Example: value 10 with a unit value of 1 gives a ratio of 10, so about 2.2 gallons and 10
      // liters. A unit value of 0 makes the division yield infinity or NaN.
      double gallRatio = getInputValue(0) / getInputValue(1);
      double gallons = gallRatio * LtrinGl;
      double liters = gallRatio * 1.0d;
      getVariableInput(0).setValue(gallons);
      getVariableInput(1).setValue(liters);
   }

   /**
    * Gallons per liter; it matches the Gallons factor in the selector options string below.
    */
   final static double LtrinGl = 0.219969157;


   @Override
   public void onInit() {
      title = "Liquid Volume";
      addNumberInput("Value", new IntegerField());
      addNumberInput("Unit", new UnitSelectorField());
      addCalculateButton();

      addOptionInput("Gallons", new IntegerField());
      addOptionInput("Liters", new IntegerField());
      var unitSelector = (UnitSelectorField) getInput(1);
      unitSelector.setOptions("Gallons::Liters", "0.219969157::1", 1);
   }
}
