/*
 * Converts a roof pitch, entered as rise over 12, into an angle in degrees, a slope ratio and a
 * percent grade. onInit adds one pitch input and then three output fields in the order Degrees,
 * Slope, Grade. onInputsChanged reads input 0 and writes outputs 0 to 2 by index, so that order
 * must not change.
 */
package app.calc;

public class AnglePitchScreen extends CalculatorScreen {

   @Override
   public void onInit() {
      title = "Angle - From Pitch";
      ValueList diagrams = new ValueList();
      diagrams.items.add("diagram_roof_area_45angle.png");
      ValueList diagramLabels = new ValueList();
      diagramLabels.items.add("Angled View");
      addDiagram(diagrams, diagramLabels);

      NumericField stepper;
      stepper = new IntegerField();
      stepper.enabled = false;
      stepper.suffix = "/12";
      addNumberInput("Pitch", stepper);

      addCalculateButton();
      stepper = new IntegerField();
      stepper.suffix = "º";
      addOptionInput("Degrees", stepper);

      stepper = new IntegerField();
      addOptionInput("Slope", stepper);

      stepper = new IntegerField();
      stepper.suffix = "%";
      addOptionInput("Grade", stepper);
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      double ratio = getInputValue(0);
      // Example: pitch 6 gives a ratio of 0.5 and an angle of about 26.57 degrees. The slope is
      // tan of that angle, back to about 0.5, and the grade is 50. A pitch of 0 gives 0 for all
      // three.
      ratio = ratio / 12.0;
      float radians = CalcUtil.atan((float) ratio);
      double degrees = CalcUtil.toDegrees(radians);
      double slope = CalcUtil.tan(CalcUtil.toRadians((float) degrees));
      NumericField input;
      input = getVariableInput(0);
      input.setValue(degrees);
      input = getVariableInput(1);
      input.setValue(slope);
      input = getVariableInput(2);
      double grade = slope * 100.0;
      input.setValue(grade);
   }
}
