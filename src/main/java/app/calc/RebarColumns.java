/*
 * Estimates rebar for columns. From the column count and height, bars per column, lap, tie
 * spacing, tie length, a waste percentage and two size choices, it totals the vertical bar length
 * and the tie length, then works out stock pieces and weight for each. onInit adds nine inputs,
 * indexed 0 to 8 without the headers, and six results, indexed 0 to 5. onInputsChanged reads and
 * writes them by those positions, so reordering any add call shifts every index it uses.
 */
package app.calc;

import app.util.UiBuilders;

public class RebarColumns extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Rebar Columns";

        ValueList images = new ValueList();
        images.items.add("diagram_rebar_columns_45angle.png");
        images.items.add("diagram_rebar_columns_45angle_labelled.png");
        ValueList captions = new ValueList();
        captions.items.add("Angled View");
        captions.items.add("Labelled");
        addDiagram(images, captions);
        addSectionHeader("Columns");
        addNumberInput("Qty Columns", new IntegerField());
        addNumberInput("Column Height", new FeetInchesField());
        // Waste is bounded 0 to 100 with a % suffix, and onInputsChanged applies it as the factor
        // 1 + waste/100.
        IntegerField wasteField = new IntegerField();
        wasteField.minValue = 0;
        wasteField.maxValue = 100;
        wasteField.sourceValue = 10;
        wasteField.enabled = true;
        wasteField.suffix = "%";
        addNumberInput("Rebar Waste", wasteField);

        addSectionHeader("Rebar");
        addNumberInput("Bars Per Column", new IntegerField());
        addNumberInput("Lap Length", new FeetInchesField());
        addNumberInput("Size", new UnitSelectorField());

        addSectionHeader("Rebar Ties");
        addNumberInput("Spacing", new FeetInchesField());
        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Size", new UnitSelectorField());

        addCalculateButton();
        addSectionHeader("Rebar");
        addOptionInput("Length", new FeetInchesField());
        IntegerField barPieces = new IntegerField();
        barPieces.decimals = 0;
        addOptionInput("Pieces", barPieces);
        WeightField barWeight = new WeightField();
        barWeight.decimals = 2;
        barWeight.autoPrecision = true;
        addOptionInput("Weight", barWeight);
        addSectionHeader("Rebar Ties");
        addOptionInput("Length", new FeetInchesField());
        IntegerField tiePieces = new IntegerField();
        tiePieces.decimals = 0;
        addOptionInput("Pieces", tiePieces);
        WeightField tieWeight = new WeightField();
        tieWeight.decimals = 2;
        tieWeight.autoPrecision = true;
        addOptionInput("Weight", tieWeight);

        // The nested concat calls assemble one '::'-separated list of 32 size labels. Each
        // selector pairs these labels by position with the 32 '::'-separated values passed
        // alongside them, so both lists must stay in the same order, and the final 0 picks the
        // first entry.
        String sizes = UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(UiBuilders.concat(
                new StringBuilder().append("#3 - .375 inch ::").append("#").append("4 - .500 inch ::").toString(),
                "#", "5 - .625 inch ::"), "#", "6 - .750 inch ::"), "#", "7 - .875 inch ::"), "#", "8 - 1.000 inch ::"),
                "#", "9 - 1.128 inch ::"), "#", "10 - 1.270 inch ::"), "#", "11 - 1.410 inch ::"), "#", "12 - 1.500 inch ::"),
                "#", "14 - 1.693 inch ::"), "#", "18 - 2.257 inch ::"),
                "10M - 11.3mm::"), "15M - 16.0mm::"), "20M - 19.5mm::"), "25M - 25.2mm::"), "30M - 29.9mm::"),
                "35M - 35.7mm::"), "45M - 43.7mm::"), "55M - 56.4mm::"), "6mm::"), "8mm::"),
                "10mm::"), "12mm::"), "14mm::"), "16mm::"), "20mm::"),
                "25mm::"), "28mm::"), "32mm::"), "40mm::"), "50mm");
        ((UnitSelectorField) getInput(5)).setOptions(sizes,
                "0.561::0.996::1.556::2.24::3.049::3.982::5.071::6.418::7.924::9.619::11.41::20.284::0.785::1.570::2.355::3.925::5.495::7.850::11.775::19.625::0.222::0.395::0.617::0.888::1.21::1.58::2.47::3.85::4.83::6.31::9.86::15.4",
                0);
        ((UnitSelectorField) getInput(8)).setOptions(sizes,
                "0.561::0.996::1.556::2.24::3.049::3.982::5.071::6.418::7.924::9.619::11.41::20.284::0.785::1.570::2.355::3.925::5.495::7.850::11.775::19.625::0.222::0.395::0.617::0.888::1.21::1.58::2.47::3.85::4.83::6.31::9.86::15.4",
                0);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // Vertical bar total is columns × height × bars per column × (1 + waste/100), so 4 columns
        // of height 3 with 4 bars and 10% waste give 52.8.
        double rebarLength = getInputValue(0);
        rebarLength = getInputValue(1) * rebarLength;
        rebarLength = getInputValue(3) * rebarLength;
        rebarLength *= getInputValue(2) * 0.01 + 1;

        // Each column has one tie per spacing plus one, and the count is not rounded. Height 3 with
        // spacing 0.3 gives 11 ties, 44 for 4 columns. Ties of 1.2 with 10% waste then give
        // 1.2 × 44 × 1.10 = 58.08.
        double tieCount = (getInputValue(1) / getInputValue(6) + 1) * getInputValue(0);
        double tieLength = getInputValue(7) * tieCount * (getInputValue(2) * 0.01 + 1);

        // setInputValue writes results while getInputValue reads inputs, so index 0 here is the
        // rebar length result.
        setInputValue(0, rebarLength);

        // 6.096 m = 20 ft stock bar
        NumericField barPieces = getVariableInput(1);
        // Each stock bar counts as its length minus one lap. With a lap of 0.5, 52.8 / 5.596 ≈
        // 9.44 floors to 9, and adding one gives 10 pieces; an exact multiple still adds one.
        float bars = (float) (rebarLength / (6.096 - getInputValue(4)));
        barPieces.setValue(CalcUtil.floorToLong(bars) + 1.0);

        NumericField barWeight = getVariableInput(2);
        bars = (float) (rebarLength / (6.096 - getInputValue(4)));
        // Weight recomputes the same piece count and charges each piece at the full stock length
        // times the value of the selected bar size.
        barWeight.setValue((CalcUtil.floorToLong(bars) + 1.0) * 6.096 * getInputValue(5));

        setInputValue(3, tieLength);

        NumericField tiePieces = getVariableInput(4);
        // Ties use no lap, so 58.08 / 6.096 ≈ 9.53 floors to 9 and becomes 10 pieces.
        bars = (float) (tieLength / 6.096);
        tiePieces.setValue(CalcUtil.floorToLong(bars) + 1.0);

        NumericField tieWeight = getVariableInput(5);
        bars = (float) (tieLength / 6.096);
        // Tie weight uses the tie size selector, input 8, rather than the bar size at input 5.
        tieWeight.setValue((CalcUtil.floorToLong(bars) + 1.0) * 6.096 * getInputValue(8));
    }
}
