/*
 * Computes a circle's area, diameter and circumference from whichever one of the three inputs is
 * entered. hasMissingValues asks for at least one positive input. onInputsChanged checks area,
 * then diameter, then circumference, and uses the first positive one, so an earlier input wins
 * when several are filled in.
 */
package app.calc;

public class CircleScreen extends CalculatorScreen {
   @Override
   public void onInit() {
      title = "Circle";
      addSectionHeader("Enter one value");
      NumericField stepper = new FeetInchesField();
      stepper.enabled = true;
      addNumberInput("Area (Sq Ft or M)", stepper);
      stepper = new FeetInchesField();
      stepper.enabled = true;
      addNumberInput("Diameter", stepper);
      stepper = new FeetInchesField();
      stepper.enabled = true;
      addNumberInput("Circumference", stepper);
      addCalculateButton();
      NumericField output = new AreaField();
      output.decimals = 3;
      addOptionInput("Area", output);
      addOptionInput("Diameter", new FeetInchesField());
      addOptionInput("Circumference", new FeetInchesField());
   }

   @Override
   public boolean hasMissingValues() {
      // The base class check runs first, so its own rules still apply before the one-of-three
      // rule.
      if (super.hasMissingValues()) return true;
      // Counts inputs that are above zero. The result is missing only when none of the three is
      // entered.
      int count = CalcUtil.greaterApprox(getInputValue(0), 0.0) ? 1 : 0;
      if (CalcUtil.greaterApprox(getInputValue(1), 0.0)) {
         ++count;
      }
      return (CalcUtil.greaterApprox(getInputValue(2), 0.0) ? count + 1 : count) < 1;
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      if (CalcUtil.greaterApprox(getInputValue(0), 0.0)) {
         double input = getInputValue(0);
         // When the Units setting is 1, the area is multiplied by 0.3048 before use. Any other
         // setting uses the entered value unchanged.
         float area = (float) (CalcUtil.getIntSetting("Units") == 1 ? input * 0.3048f : input);
         double sqrt = CalcUtil.sqrt(area);
         float pi = (float) Math.PI;
         setInputValue(1, sqrt / CalcUtil.sqrt(pi) * 2.0);
         setInputValue(2, (double) CalcUtil.sqrt(area) / CalcUtil.sqrt(pi) * 2.0 * Math.PI);
      } else if (CalcUtil.greaterApprox(getInputValue(1), 0.0)) {
         NumericField area = getVariableInput(0);
         // Area is radius × (diameter / 2 × π), which is πr². Example: diameter 4 gives 2 × 6.283
         // = 12.566, and the circumference is 4π ≈ 12.566.
         double halfCircumference = getInputValue(1) / 2.0 * Math.PI;
         double radius = getInputValue(1) / 2.0;
         area.setValue(radius * halfCircumference);
         setInputValue(2, getInputValue(1) * Math.PI);
      } else if (CalcUtil.greaterApprox(getInputValue(2), 0.0)) {
         NumericField area = getVariableInput(0);
         // Radius is C / π / 2. Example: circumference 12.566 gives radius 2, area 2² × π ≈ 12.566
         // and diameter C / π = 4.
         float radius = (float) (getInputValue(2) / Math.PI / 2.0);
         area.setValue(CalcUtil.pow(radius, 2.0f) * Math.PI);
         setInputValue(1, getInputValue(2) / Math.PI);
      }
   }
}
