/*
 * Sets up a roof-area calculator and computes the sloped surface area whenever its inputs change.
 * The angle input is read as index 4, so the order of the addNumberInput calls fixes each input's
 * index. Each side length is extended by twice its overhang. The product of the two sides is then
 * divided by the cosine of the angle. For example, length 40 with end overhang 1 gives 42, and
 * width 30 with fascia overhang 1 gives 32; at 60 degrees the cosine is 0.5, so the area is 2688.
 */
package app.calc;

public class AngledRoofPage extends CalculatorScreen {

   @Override
   public void onInit() {
      this.title = "Roof Area - From Angle";
      ValueList diagrams = new ValueList();
      diagrams.items.add("diagram_roof_area_45angle.png");
      ValueList diagramLabels = new ValueList();
      diagramLabels.items.add("Angled View");
      this.addDiagram(diagrams, diagramLabels);
      this.addNumberInput("Length", new FeetInchesField());
      this.addNumberInput("Overhang At Ends", new FeetInchesField());
      this.addNumberInput("Width", new FeetInchesField());
      this.addNumberInput("Overhang At Fascia", new FeetInchesField());
      IntegerField field = new IntegerField();
      field.minValue = 0;
      field.maxValue = 360;
      field.enabled = false;
      field.suffix = "\u00ba";
      this.addNumberInput("Roof angle", field);
      this.addCalculateButton();
      this.addOptionInput("Surface area", new AreaField());
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      double length = this.getInputValue(0);
      double fullLength = length + 2.0D * this.getInputValue(1);
      double width = this.getInputValue(2);
      double fullWidth = width + 2.0D * this.getInputValue(3);
      // The angle is narrowed to float before conversion, so the cosine carries only float
      // precision.
      double cosine = CalcUtil.cos(CalcUtil.toRadians((float)this.getInputValue(4)));
      // plan area divided by the cosine of the roof angle
      double area = fullWidth * fullLength / cosine;
      this.getVariableInput(0).setValue(area);
   }
}
