/*
 * Works out a roof's sloped surface area from its plan dimensions, overhangs and a pitch in rise
 * per 12 units of run, and writes it to a single area output.
 */
package app.calc;

public class RoofSurfaceArea extends CalculatorScreen {
   @Override
   public void onInit() {
      this.title = "Roof Area - From Pitch";
      ValueList diagrams = new ValueList();
      diagrams.items.add("diagram_roof_area_45angle.png");
      ValueList captions = new ValueList();
      captions.items.add("Angled View");
      this.addDiagram(diagrams, captions);
      this.addNumberInput("Length", new FeetInchesField());
      this.addNumberInput("Overhang At Ends", new FeetInchesField());
      this.addNumberInput("Width", new FeetInchesField());
      this.addNumberInput("Overhang At Fascia", new FeetInchesField());
      NumericField pitchField = new IntegerField();
      pitchField.suffix = "/12";
      this.addNumberInput("Roof pitch", pitchField);
      this.addCalculateButton();
      this.addOptionInput("Surface area", new AreaField());
   }

   @Override
   public void onInputsChanged() {
      double length = this.getInputValue(0);
      double endOverhang = this.getInputValue(1);
      double width = this.getInputValue(2);
      double fasciaOverhang = this.getInputValue(3);
      double pitch = this.getInputValue(4);
      // Overhangs count on both sides. For example, width 20 with fascia overhang 1 gives 22, and
      // length 40 with end overhang 1 gives 42.
      double totalWidth = width + fasciaOverhang * 2.0D;
      double totalLength = length + 2.0D * endOverhang;
      // Plan area divided by the cosine of the roof angle
      double area = totalWidth * totalLength / CalcUtil.cos(CalcUtil.toRadians(CalcUtil.toDegrees(CalcUtil.atan((float)(pitch / 12.0D)))));
      this.getVariableInput(0).setValue(area);
   }

   @Override
   public void reset() {
      super.reset();
   }
}
