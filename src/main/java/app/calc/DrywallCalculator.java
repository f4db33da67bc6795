/*
 * Drywall calculator screen that estimates materials for a room. onInit builds the diagram, six
 * number inputs, a calculate button and thirteen option outputs, then sets the Yes/No options on
 * the ceiling selector. onInputsChanged reads the six inputs by index, works out the wall area
 * (plus the ceiling if chosen) and writes one estimate per output, in the same order the outputs
 * were added. Adding or reordering inputs or outputs in onInit changes the indices both methods
 * depend on.
 */
package app.calc;

public class DrywallCalculator extends CalculatorScreen
{
  public void reset(){ super.reset(); }
  public void onInit()
  {
    title = "Drywall";

    ValueList diagram = new ValueList();
    diagram.items.add("diagram_drywall_front.png");

    ValueList diagramCaption = new ValueList();
    diagramCaption.items.add("Front View");

    addDiagram(diagram, diagramCaption);
    addNumberInput("Room length", new FeetInchesField());
    addNumberInput("Room width", new FeetInchesField());
    addNumberInput("Room height", new FeetInchesField());
    addNumberInput("Panel width", new FeetInchesField());
    addNumberInput("Panel length", new FeetInchesField());
    // A unit selector is used here as a Yes/No choice; its options are set at the end of onInit,
    // once the input exists.
    addNumberInput("Include ceiling?", new UnitSelectorField());

    addCalculateButton();


    addSectionHeader("Area");
    addOptionInput("Surface area", new AreaField());

    addSectionHeader("Materials Needed");
    IntegerField panels = new IntegerField();
    panels.decimals = 1;
    addOptionInput("Drywall panels", panels);

    addSectionHeader("Choose a joint compound");
    WeightField readyMixed = new WeightField();
    readyMixed.decimals = 2;
    readyMixed.autoPrecision = true;
    addOptionInput("Ready-mixed", readyMixed);
    LiquidOutput lightReadyMixed = new LiquidOutput();
    lightReadyMixed.decimals = 2;
    lightReadyMixed.autoPrecision = true;
    addOptionInput("Lightweight ready-mixed", lightReadyMixed);
    WeightField settingType = new WeightField();
    settingType.decimals = 2;
    settingType.autoPrecision = true;
    addOptionInput("Setting-type", settingType);
    WeightField lightSettingType = new WeightField();
    lightSettingType.decimals = 2;
    lightSettingType.autoPrecision = true;
    addOptionInput("Lightweight setting-type", lightSettingType);

    addSectionHeader("Choose a fastener");
    WeightField nailsWeight = new WeightField();
    nailsWeight.decimals = 2;
    nailsWeight.autoPrecision = true;
    addOptionInput("Drywall nails weight", nailsWeight);
    IntegerField nailsQuantity = new IntegerField();
    nailsQuantity.decimals = 0;
    addOptionInput("Drywall nails quantity", nailsQuantity);
    WeightField screwsWeight = new WeightField();
    screwsWeight.decimals = 2;
    screwsWeight.autoPrecision = true;
    addOptionInput("Drywall screws weight", screwsWeight);
    IntegerField screwsQuantity = new IntegerField();
    screwsQuantity.decimals = 0;
    addOptionInput("Drywall screws quantity", screwsQuantity);

    addSectionHeader("Additional Items");
    FeetInchesField jointTape = new FeetInchesField();
    jointTape.decimals = 1;
    addOptionInput("Joint tape", jointTape);
    LiquidOutput primer = new LiquidOutput();
    primer.decimals = 2;
    primer.autoPrecision = true;
    addOptionInput("Primer", primer);
    WeightField adhesive = new WeightField();
    adhesive.decimals = 2;
    adhesive.autoPrecision = true;
    addOptionInput("Adhesive", adhesive);

    // Input 5 is the sixth number input added, "Include ceiling?"; Yes maps to value 1 and No to
    // 0, which onInputsChanged tests against zero.
    UnitSelectorField us = (UnitSelectorField)getInput(5);
    us.setOptions("Yes::No", "1::0", 1);
  }
  public void onInputsChanged()
  {
    // Two walls each width times height; for a 4 × 3 × 2.5 room this gives 3 × 2.5 × 2 = 15, and
    // the next line gives the length walls 4 × 2.5 × 2 = 20.
    double width = getInputValue(1) * getInputValue(2) * 2;
    double length = getInputValue(0) * getInputValue(2) * 2;
    // The ceiling (length × width, 12 in the example) is added only when the selector value is
    // above zero, so the example totals 47 with it and 35 without.
    double area = length + width + ((CalcUtil.greaterApprox(getInputValue(5), 0) ? getInputValue(0) * getInputValue(1) : 0));
    double areaFt = area * 10.7639104; // sq meters to sq feet

    getVariableInput(0).setValue(area);
    // Panel count is the surface area divided by one panel's area, e.g. 47 / (1.2 × 2.4) ≈ 16.3. A
    // zero panel size makes the double division give infinity or NaN.
    getVariableInput(1).setValue(area / (getInputValue(3) * getInputValue(4)));
    getVariableInput(2).setValue(0.140 * (areaFt * 0.45359237)); // lb to kg
    getVariableInput(3).setValue(0.0095 * (areaFt * 4.54609188)); // gallon to liters
    getVariableInput(4).setValue(0.0725 * (areaFt * 0.45359237));
    getVariableInput(5).setValue(0.0525 * (areaFt * 0.45359237));
    getVariableInput(6).setValue(0.00666666 * (areaFt * 0.45359237));
    getVariableInput(7).setValue(0.00666666 * areaFt * 300);
    getVariableInput(8).setValue(0.00416666 * (areaFt * 0.45359237));
    getVariableInput(9).setValue(0.00416666 * areaFt * 300);
    // 0.37 feet of tape per square foot, so 100 sq ft gives 37 ft, or about 11.28 m.
    setInputValue(10, 0.3700 * areaFt * 0.3048); // convert ft to meters
    getVariableInput(11).setValue(0.003 * (areaFt * 4.54609188)); // gallon to liters
    getVariableInput(12).setValue(0.054375 * (areaFt * 0.45359237));
  }
}
