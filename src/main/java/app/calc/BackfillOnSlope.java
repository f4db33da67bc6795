/*
 * Estimates fill against a slope as a rectangular box of length × width × height plus a triangular
 * wedge whose horizontal run comes from the height and the slope grade, then derives weight from
 * the total volume. onInit adds four number inputs and two results in a fixed order.
 * onInputsChanged reads the inputs back by position (0 length, 1 width, 2 height, 3 grade) and
 * writes results 0 and 1.
 */
package app.calc;

public class BackfillOnSlope extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Backfill On Slope";

        // Front view (1st page)
        ValueList imageFilenames = new ValueList();
        imageFilenames.items.add("diagram_backfill_on_slope_front.png");
        imageFilenames.items.add("diagram_backfill_on_slope_front_labelled.png");

        ValueList imageCaptions = new ValueList();
        imageCaptions.items.add("Front View");
        imageCaptions.items.add("Labelled");

        addDiagram(imageFilenames, imageCaptions);

        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Width", new FeetInchesField());
        addNumberInput("Height", new FeetInchesField());

        IntegerField slopeGrade = new IntegerField();
        slopeGrade.minValue = 0;
        slopeGrade.maxValue = 1000000;
        slopeGrade.suffix = "%";
        addNumberInput("Slope grade", slopeGrade);

        addCalculateButton();

        addSectionHeader("Assumes material density of 60lb/ft3");
        VolumeCalculator volume = new VolumeCalculator();
        volume.decimals = 2;
        volume.autoPrecision = true;
        addOptionInput("Volume", volume);
        WeightField weight = new WeightField();
        weight.decimals = 2;
        weight.autoPrecision = true;
        addOptionInput("Weight", weight);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // grade (%) = height / run * 100
        // run = height / (grade / 100)
        double adjacent = getInputValue(2) / (getInputValue(3) / 100);
        double boxVolume = getInputValue(0) * getInputValue(1) * getInputValue(2);
        // Example: length 10, width 4, height 2 and grade 50% give run 4, box 80 and wedge 10 × 2
        // × 4 / 2 = 40, for a total of 120.
        double triangularPrism = getInputValue(0) * getInputValue(2) * adjacent / 2;
        double totalVolume = boxVolume + triangularPrism;
        getVariableInput(0).setValue(totalVolume);
        // Assume 60lb/ft3 - 961.11kg/m3
        getVariableInput(1).setValue(totalVolume * 961.1076);
    }
}
