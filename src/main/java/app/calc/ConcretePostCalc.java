/*
 * Post-hole concrete calculator: four inputs (diameter, height, a post-size choice and a quantity)
 * feed fourteen outputs, seven for a single column and the same seven multiplied by the quantity.
 * onInit registers inputs and outputs in a fixed order, and onInputsChanged relies on that order.
 * It reads inputs 0 to 3, writes outputs 0 to 6 for one column, and writes outputs 7 to 13 for all
 * columns.
 */
package app.calc;

public class ConcretePostCalc extends CalculatorScreen {
    @Override
    public void onInit() {
        this.title = "Concrete Post Holes";
        ValueList imageFiles = new ValueList();
        imageFiles.items.add("diagram_concrete_post_hole_front.png");
        ValueList labels = new ValueList();
        labels.items.add("Front View");
        addDiagram(imageFiles, labels);

        addNumberInput("Diameter", new FeetInchesField());

        addNumberInput("Height", new FeetInchesField());

        // Post Size with UnitSelectorField
        addNumberInput("Post Size", new UnitSelectorField());

        // Quantity is limited to 0 through 1000; a quantity of 0 makes every All Columns output 0.
        IntegerField quantityField = new IntegerField();
        quantityField.minValue = 0;
        quantityField.maxValue = 1000;
        addNumberInput("Quantity", quantityField);

        addCalculateButton();

        addSectionHeader("Per Column");
        NumericField columnVolume = new VolumeCalculator();
        columnVolume.decimals = 2;
        columnVolume.autoPrecision = true;
        addOptionInput("Volume", columnVolume);

        NumericField columnArea = new AreaField();
        columnArea.decimals = 2;
        addOptionInput("Area", columnArea);
        addOptionInput("60lb bags premixed", new IntegerField());
        addOptionInput("80lb bags premixed", new IntegerField());
        addOptionInput("10kg bags premixed", new IntegerField());
        addOptionInput("25kg bags premixed", new IntegerField());
        addOptionInput("50kg bags premixed", new IntegerField());

        addSectionHeader("All Columns");
        NumericField totalVolume = new VolumeCalculator();
        totalVolume.decimals = 2;
        totalVolume.autoPrecision = true;
        addOptionInput("Volume", totalVolume);

        NumericField totalArea = new AreaField();
        totalArea.decimals = 2;
        addOptionInput("Area", totalArea);
        addOptionInput("60lb bags premixed", new IntegerField());
        addOptionInput("80lb bags premixed", new IntegerField());
        addOptionInput("10kg bags premixed", new IntegerField());
        addOptionInput("25kg bags premixed", new IntegerField());
        addOptionInput("50kg bags premixed", new IntegerField());

        // Twelve labels joined by "::" and paired by position with the twelve numbers built below,
        // so the first label, 4" x 4", goes with .01032256.
        StringBuilder sb = new StringBuilder();
        sb.append("4\" x 4\"::");
        sb.append("4").append("\"");
        sb.append(" x 6");
        sb.append("\"");
        sb.append("::");
        sb.append("6").append("\"");
        sb.append(" x 6");
        sb.append("\"");
        sb.append("::");
        sb.append("6").append("\"");
        sb.append(" x 8");
        sb.append("\"");
        sb.append("::");
        sb.append("8").append("\"");
        sb.append(" x 8");
        sb.append("\"");
        sb.append("::");
        sb.append("2").append("\"");
        sb.append(" Diameter");
        sb.append("::");
        sb.append("3").append("\"");
        sb.append(" Diameter");
        sb.append("::");
        sb.append("4").append("\"");
        sb.append(" Diameter");
        sb.append("::");
        sb.append("5").append("\"");
        sb.append(" Diameter");
        sb.append("::");
        sb.append("6").append("\"");
        sb.append(" Diameter");
        sb.append("::");
        sb.append("7").append("\"");
        sb.append(" Diameter");
        sb.append("::");
        sb.append("8").append("\"");
        sb.append(" Diameter");
        String userHints = sb.toString();

        sb = new StringBuilder();
        sb.append(".01032256").append("::");
        sb.append(".01548384").append("::");
        sb.append(".02322576").append("::");
        sb.append(".03096768").append("::");
        sb.append(".04129024").append("::");
        sb.append(".0020268282").append("::");
        sb.append(".00456036507").append("::");
        sb.append(".00810733862").append("::");
        sb.append(".0126677166").append("::");
        sb.append(".0182414474").append("::");
        sb.append(".02482866").append("::");
        sb.append(".03242929");
        String unitOptions = sb.toString();

        // Input index 2 is the Post Size field added above; option 0 is selected at the start.
        UnitSelectorField unitField = (UnitSelectorField) getInput(2);
        unitField.setOptions(userHints, unitOptions, 0);
    }

    @Override
    public void onInputsChanged() {
        double radius = getInputValue(0) / 2.0;
        double areaCircle = Math.PI * CalcUtil.pow((float) radius, 2.0f);

        // Circle area from half the diameter, squared in float precision through CalcUtil.pow.
        areaCircle = Math.PI * CalcUtil.pow((float) (getInputValue(0) / 2.0), 2.0f);
        double volumeCircle = areaCircle * getInputValue(1);

        // The selected Post Size number times the height is subtracted from the hole volume.
        double olupsFactor = getInputValue(2);
        double volumeAfterOlups = volumeCircle - getInputValue(1) * olupsFactor;

        // Example: diameter 0.3 and height 1 give area 0.07069 and a hole volume of 0.07069; the
        // first post option reduces this to 0.06036, and multiplying by 1.30795062 gives 0.07895.
        double concreteVolume = volumeAfterOlups * 1.30795062;
        // The Volume output shows the unscaled volume, while the bag counts use the scaled one.
        getVariableInput(0).setValue(volumeAfterOlups);
        getVariableInput(1).setValue(areaCircle);

        NumericField bags60 = getVariableInput(2);
        // Continuing the example: 3600 × 0.07895 = 284.2, giving 4.74 bags of 60 lb and 3.55 of 80
        // lb; 1632.932532 × 0.07895 = 128.9, giving 12.89, 5.16 and 2.58 bags of 10, 25 and 50 kg.
        double bags60Value = 3600.0 * concreteVolume;
        bags60.setValue(bags60Value / 60.0);
        NumericField bags80 = getVariableInput(3);
        bags80.setValue(bags60Value / 80.0);
        NumericField bags10kg = getVariableInput(4);
        double bag10KgMass = 1632.932532 * concreteVolume;
        bags10kg.setValue(bag10KgMass / 10.0);
        NumericField bags25kg = getVariableInput(5);
        bags25kg.setValue(bag10KgMass / 25.0);
        NumericField bags50kg = getVariableInput(6);
        bags50kg.setValue(bag10KgMass / 50.0);
        // All Columns outputs recompute each per-column figure from its unrounded value times
        // Quantity (input 3).
        getVariableInput(7).setValue(getInputValue(3) * volumeAfterOlups);
        getVariableInput(8).setValue(getInputValue(3) * areaCircle);
        getVariableInput(9).setValue(getInputValue(3) * (bags60Value / 60.0));
        getVariableInput(10).setValue(getInputValue(3) * (bags60Value / 80.0));
        getVariableInput(11).setValue(getInputValue(3) * (bag10KgMass / 10.0));
        getVariableInput(12).setValue(getInputValue(3) * (bag10KgMass / 25.0));
        getVariableInput(13).setValue(getInputValue(3) * (bag10KgMass / 50.0));
    }

    @Override
    public void reset() {
        super.reset();
    }
}
