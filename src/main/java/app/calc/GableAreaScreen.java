/*
 * Computes gable area from the gable height and the run, using one diagram, two length inputs and
 * one area output shown with two decimals. onInputsChanged reads inputs 0 and 1 and writes output
 * 0.
 */
package app.calc;

public class GableAreaScreen extends CalculatorScreen {

   @Override
   public void onInit() {
      title = "Gable Area";
      ValueList diagrams = new ValueList();
      diagrams.items.add("diagram_rafter_spacing_45angle.png");
      ValueList diagramLabels = new ValueList();
      diagramLabels.items.add("Angled View");
      addDiagram(diagrams, diagramLabels);

      addNumberInput("Gable Height", new FeetInchesField());
      addNumberInput("Run", new FeetInchesField());
      addCalculateButton();
      NumericField output;
      output = new AreaField();
      output.decimals = 2;
      addOptionInput("Gable Area", output);
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      NumericField gableArea = getVariableInput(0);
      double gableHeight = getInputValue(0);
      double run = getInputValue(1);
      // The area is the plain product of the two inputs. Example: height 6 and run 10 give 60.
      gableArea.setValue(gableHeight * run);
   }
}
