/*
 * Converts a concrete volume into counts of premixed bags of five sizes, by first turning the
 * volume into cubic yards.
 */
package app.calc;

public class PremixedBagsCalculator extends CalculatorScreen
{
  public boolean hasMissingValues()
  {
    return super.hasMissingValues(); 
  }
  public void reset(){ super.reset(); }
  public void onInit()
  {
    title = "Premixed Bags From Volume";
    
    ValueList diagram = new ValueList();
    diagram.items.add("diagram_rebar_concrete_45angle.png");

    ValueList diagramCaption = new ValueList();
    diagramCaption.items.add("Angled View");

    addDiagram(diagram, diagramCaption);
    addNumberInput("Volume", new VolumeCalculator2());

    addCalculateButton();
    
    addOptionInput("60lb bags premixed", new IntegerField());
    addOptionInput("80lb bags premixed", new IntegerField());
    addOptionInput("10kg bags premixed", new IntegerField());
    addOptionInput("25kg bags premixed", new IntegerField());
    addOptionInput("50kg bags premixed", new IntegerField());

  }
  public void onInputsChanged()
  {
    double yards = getInputValue(0);
    
    // Units setting 1 means the input is in cubic feet, so it is converted to cubic meters first;
    // any other setting treats the input as cubic meters already.
    if (CalcUtil.getIntSetting("Units") == 1) yards = yards * 0.028316846609230496; // cubic feet to cubic meters
    
    // E.g. 27 ft³ → 0.7646 m³ → 1.0 yd³.
    yards *= 1.30795062; // cubic meters to cubic yards
    
    // 3600 lb of mix per cubic yard, so 1 yd³ needs 60 bags of 60 lb, and 45 bags of 80 lb on the
    // next line.
    getVariableInput(0).setValue((yards * 3600) / 60); // 60lb bags
    getVariableInput(1).setValue((yards * 3600) / 80); // 80lb bags
    // 1632.932532 kg is 3600 lb × 0.45359237, so 1 yd³ gives about 163.3 bags of 10 kg.
    getVariableInput(2).setValue((yards * 1632.932532) / 10); // 10kg bags
    getVariableInput(3).setValue((yards * 1632.932532) / 25); // 25kg bags
    getVariableInput(4).setValue((yards * 1632.932532) / 50); // 50kg bags
  }
}
