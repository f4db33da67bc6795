/*
 * Computes total rebar weight as length × number of bars × the per-length factor of the chosen bar
 * size. onInit fills the size selector (number input 2) with 32 size names and 32 factors that
 * pair by position. onInputsChanged multiplies the three number inputs, read back by position.
 */
package app.calc;

public class RebarWeight extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Rebar Weight";

        // Front view (1st page)
        ValueList imageFilenames = new ValueList();
        imageFilenames.items.add("diagram_rebar_weight_front.png");

        ValueList imageCaptions = new ValueList();
        imageCaptions.items.add("Front View");

        addDiagram(imageFilenames, imageCaptions);
        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Bars", new IntegerField());
        addNumberInput("Rebar size", new UnitSelectorField());
        addCalculateButton();
        WeightField totalWeight = new WeightField();
        totalWeight.decimals = 2;
        totalWeight.autoPrecision = true;
        addOptionInput("Total weight", totalWeight);
        // Every name here, including the last, ends in "::", so the list appended next continues
        // this one instead of merging its first name into the "#18" entry.
        String imperialSizes = "#3 - .375 inch ::"
                + "#4 - .500 inch ::"
                + "#5 - .625 inch ::"
                + "#6 - .750 inch ::"
                + "#7 - .875 inch ::"
                + "#8 - 1.000 inch ::"
                + "#9 - 1.128 inch ::"
                + "#10 - 1.270 inch ::"
                + "#11 - 1.410 inch ::"
                + "#12 - 1.500 inch ::"
                + "#14 - 1.693 inch ::"
                + "#18 - 2.257 inch ::";
        // imperialSizes ends up holding all 32 names: 12 # sizes, then 8 M sizes, then 12 plain mm
        // sizes. The factor list below follows the same 12, 8 and 12 grouping, so adding or
        // removing a size means editing both lists at the same position.
        imperialSizes = imperialSizes + "10M - 11.3mm::"
                + "15M - 16.0mm::"
                + "20M - 19.5mm::"
                + "25M - 25.2mm::"
                + "30M - 29.9mm::"
                + "35M - 35.7mm::"
                + "45M - 43.7mm::"
                + "55M - 56.4mm::"
                + "6mm::"
                + "8mm::"
                + "10mm::"
                + "12mm::"
                + "14mm::"
                + "16mm::"
                + "20mm::"
                + "25mm::"
                + "28mm::"
                + "32mm::"
                + "40mm::"
                + "50mm";
        ((UnitSelectorField)getInput(2)).setOptions(imperialSizes,
                "0.561::" +
                        "0.996::" +
                        "1.556::" +
                        "2.24::" +
                        "3.049::" +
                        "3.982::" +
                        "5.071::" +
                        "6.418::" +
                        "7.924::" +
                        "9.619::" +
                        "11.41::" +
                        "20.284::" +
                        "0.785::" +
                        "1.570::" +
                        "2.355::" +
                        "3.925::" +
                        "5.495::" +
                        "7.850::" +
                        "11.775::" +
                        "19.625::" +
                        "0.222::" +
                        "0.395::" +
                        "0.617::" +
                        "0.888::" +
                        "1.21::" +
                        "1.58::" +
                        "2.47::" +
                        "3.85::" +
                        "4.83::" +
                        "6.31::" +
                        "9.86::" +
                        "15.4", 0);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // Example: length 20, 10 bars and the first size (factor 0.561) give 20 × 10 × 0.561 =
        // 112.2; the third input yields the chosen size's factor, not its index.
        getVariableInput(0).setValue(getInputValue(0) * getInputValue(1) * getInputValue(2));
    }
}
