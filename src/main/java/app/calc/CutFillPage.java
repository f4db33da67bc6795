/*
 * Sets up a cut/fill volume calculator and computes the volume when its inputs change. Inputs 0
 * and 1 are area length and width. Elevations sit at 2, 4, 6 and 8, and each is followed by its
 * cut-or-fill selector at 3, 5, 7 and 9. Cut corners count negative. The four signed elevations
 * are averaged and multiplied by length times width. For example, a 10 by 20 area with corners cut
 * 1, fill 2, fill 3 and cut 2 averages (-1+2+3-2)/4 = 0.5, giving a volume of 100.
 */
package app.calc;

public class CutFillPage extends CalculatorScreen {

   @Override
   public void onInit() {
      this.title = "Cut / Fill";
      ValueList diagrams = new ValueList();
      diagrams.items.add("diagram_cut_fill_front.png");
      diagrams.items.add("diagram_cut_fill_front_labelled.png");
      ValueList diagramLabels = new ValueList();
      diagramLabels.items.add("Front View");
      diagramLabels.items.add("Labelled");
      this.addDiagram(diagrams, diagramLabels);
      this.addNumberInput("Area Length", new FeetInchesField());
      this.addNumberInput("Area Width", new FeetInchesField());
      NumericField elevation1 = new FeetInchesField();
      elevation1.enabled = true;
      this.addNumberInput("Corner Elevation 1", elevation1);
      // Each selector is added under the same label as the elevation before it.
      UnitSelectorField direction1 = new UnitSelectorField();
      this.addNumberInput("Corner Elevation 1", direction1);
      FeetInchesField elevation2 = new FeetInchesField();
      elevation2.enabled = true;
      this.addNumberInput("Corner Elevation 2", elevation2);
      UnitSelectorField direction2 = new UnitSelectorField();
      this.addNumberInput("Corner Elevation 2", direction2);
      FeetInchesField elevation3 = new FeetInchesField();
      elevation3.enabled = true;
      this.addNumberInput("Corner Elevation 3", elevation3);
      UnitSelectorField direction3 = new UnitSelectorField();
      this.addNumberInput("Corner Elevation 3", direction3);
      FeetInchesField elevation4 = new FeetInchesField();
      elevation4.enabled = true;
      this.addNumberInput("Corner Elevation 4", elevation4);
      UnitSelectorField direction4 = new UnitSelectorField();
      this.addNumberInput("Corner Elevation 4", direction4);
      this.addCalculateButton();
      VolumeCalculator volumeField = new VolumeCalculator();
      // The volume field is set to 2 decimals with autoPrecision enabled.
      volumeField.decimals = 2;
      volumeField.autoPrecision = true;
      // The selectors are configured after all inputs exist, since getInput indexes them. Value 1
      // is Cut and 2 is Fill, matching the test in onInputsChanged().
      this.addOptionInput("Volume", volumeField);
      ((UnitSelectorField)this.getInput(3)).setOptions("Cut (negative number)::Fill (positive number)", "1::2", 1);
      ((UnitSelectorField)this.getInput(5)).setOptions("Cut (negative number)::Fill (positive number)", "1::2", 1);
      ((UnitSelectorField)this.getInput(7)).setOptions("Cut (negative number)::Fill (positive number)", "1::2", 1);
      ((UnitSelectorField)this.getInput(9)).setOptions("Cut (negative number)::Fill (positive number)", "1::2", 1);
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      double e1 = this.getInputValue(2);
      double e2 = this.getInputValue(4);
      double e3 = this.getInputValue(6);
      double e4 = this.getInputValue(8);
      // a selector value of 1 marks the corner as cut, so its elevation counts negative
      double avg = ((CalcUtil.equalsApprox(this.getInputValue(3), 1.0D)?-e1:e1) + (CalcUtil.equalsApprox(this.getInputValue(5), 1.0D)?-e2:e2) + (CalcUtil.equalsApprox(this.getInputValue(7), 1.0D)?-e3:e3) + (CalcUtil.equalsApprox(this.getInputValue(9), 1.0D)?-e4:e4)) / 4.0D;
      double length = this.getInputValue(0);
      double width = this.getInputValue(1);
      double area = width * length;
      double volume = area * avg;
      this.getVariableInput(0).setValue(volume);
   }
}
