/*
 * Computes gable height from roof span and pitch as half the span times the pitch over 12. The
 * span and pitch inputs are read by index 0 and 1, and the result goes through setInputValue at
 * index 0.
 */
package app.calc;

public class GableHeightScreen extends CalculatorScreen {
   @Override
   public void onInit() {
      title = "Gable Height";
      ValueList diagrams = new ValueList();
      diagrams.items.add("diagram_rafter_spacing_45angle.png");
      ValueList diagramLabels = new ValueList();
      diagramLabels.items.add("Angled View");
      addDiagram(diagrams, diagramLabels);

      addNumberInput("Roof Span", new FeetInchesField());
      var pitchStepper = new IntegerField();
      pitchStepper.suffix = "/12";
      addNumberInput("Roof Pitch", pitchStepper);
      addCalculateButton();
      var heightOut = new FeetInchesField();
      addOptionInput("Gable Height", heightOut);
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      double width = getInputValue(0);
      double half = width / 2.0;
      double pitch = getInputValue(1);
      double rise = pitch / 12.0;

      // Example: span 24 and pitch 6 give half = 12 and rise = 0.5, so the height is 6. A pitch of
      // 0 gives 0.
      double height = half * rise;
      setInputValue(0, height);
   }
}
