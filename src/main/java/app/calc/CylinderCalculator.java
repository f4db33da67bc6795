/*
 * Reads a height and a radius in feet and inches and fills two outputs: the total surface area of
 * a closed cylinder and its volume, each shown to two decimals.
 */
package app.calc;

public class CylinderCalculator extends CalculatorScreen {
   @Override
   public void onInit() {
      this.title = "Cylinder";
      this.addNumberInput("Height", new FeetInchesField());
      this.addNumberInput("Radius", new FeetInchesField());
      this.addCalculateButton();
      NumericField field = new AreaField();
      field.decimals = 2;
      this.addOptionInput("Surface area", field);
      field = new VolumeCalculator();
      field.decimals = 2;
      field.autoPrecision = true;
      this.addOptionInput("Volume", field);
   }

   @Override
   public void onInputsChanged() {
      NumericField output = this.getVariableInput(0);
      // Side area 2πrh plus both end caps 2πr². For example, h = 3 and r = 1 give 6π + 2π ≈ 25.13.
      double value = this.getInputValue(0) * (6.283185307179586D * this.getInputValue(1)) + 6.283185307179586D * this.getInputValue(1) * this.getInputValue(1);
      output.setValue(value);
      output = this.getVariableInput(1);
      // Volume πr²h. For example, r = 2 and h = 3 give 12π ≈ 37.70.
      value = this.getInputValue(1) * (Math.PI * this.getInputValue(1)) * this.getInputValue(0);
      output.setValue(value);
   }

   @Override
   public void reset() {
      super.reset();
   }
}
