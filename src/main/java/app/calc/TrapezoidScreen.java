/*
 * Computes a trapezoid's area as the average of the top and base lengths times the height, and
 * writes it to the single area output.
 */
package app.calc;

public class TrapezoidScreen extends CalculatorScreen {
   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      NumericField containerArea = getVariableInput(0);
      double sum = getInputValue(0);
      sum += getInputValue(1);
      // Example: top 4 and base 6 average to 5, and a height of 3 gives an area of 15.
      double avg = sum / 2.0;
      double height = getInputValue(2);
      double area = avg * height;
      containerArea.setValue(area);
   }

   @Override
   public void onInit() {
      title = "Trapezoid";

      addNumberInput("Top", new FeetInchesField());
      addNumberInput("Base", new FeetInchesField());
      addNumberInput("Height", new FeetInchesField());
      addCalculateButton();

      NumericField output;
      output = new AreaField();
      addOptionInput("Area", output);
   }
}
