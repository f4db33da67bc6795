/*
 * Estimates main bars and ties for a set of identical beams. Reads follow the onInit order: beam
 * count 0, beam length 1, waste percent 2, bars per beam 3, lap length 4, bar size 5, tie spacing
 * 6, tie length 7 and tie size 8. Results are bar length 0, pieces 1 and weight 2, then tie length
 * 3, pieces 4 and weight 5. onInputsChanged turns each total length into whole stock pieces of
 * 6.096, and into a weight using the value of the selected size.
 */
package app.calc;

import app.util.UiBuilders;

public class RebarBeamsPage extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Rebar Beams";
        ValueList diagrams = new ValueList();
        diagrams.items.add("diagram_rebar_beams_front.png");
        diagrams.items.add("diagram_rebar_beams_front_labelled.png");
        ValueList diagramTitles = new ValueList();
        diagramTitles.items.add("Front View");
        diagramTitles.items.add("Labelled");
        addDiagram(diagrams, diagramTitles);
        addSectionHeader("Beams");
        addNumberInput("Qty Beams", new IntegerField());
        addNumberInput("Beam Length", new FeetInchesField());
        IntegerField rebarWastePercent = new IntegerField();
        rebarWastePercent.minValue = 0;
        rebarWastePercent.maxValue = 100;
        // Waste is applied later as 1 + p × 0.01, so a value of 10 multiplies both totals by 1.1.
        rebarWastePercent.sourceValue = 10.000000;
        rebarWastePercent.enabled = true;
        rebarWastePercent.suffix = "%";
        addNumberInput("Rebar Waste", rebarWastePercent);
        addSectionHeader("Rebar");
        addNumberInput("Bars Per Beam", new IntegerField());
        addNumberInput("Lap Length", new FeetInchesField());
        addNumberInput("Size", new UnitSelectorField());
        addSectionHeader("Rebar Ties");
        addNumberInput("Spacing", new FeetInchesField());
        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Size", new UnitSelectorField());
        addCalculateButton();
        addSectionHeader("Rebar");
        addOptionInput("Length", new FeetInchesField());
        NumericField pieces = new IntegerField();
        pieces.decimals = 0;
        addOptionInput("Pieces", pieces);
        NumericField rebarWeight = new WeightField();
        rebarWeight.decimals = 2;
        rebarWeight.autoPrecision = true;
        addOptionInput("Weight", rebarWeight);
        addSectionHeader("Rebar Ties");
        addOptionInput("Length", new FeetInchesField());
        NumericField tiesPieces = new IntegerField();
        tiesPieces.decimals = 0;
        addOptionInput("Pieces", tiesPieces);
        NumericField tiesWeight = new WeightField();
        tiesWeight.decimals = 2;
        tiesWeight.autoPrecision = true;
        addOptionInput("Weight", tiesWeight);
        // Names are assembled in the same order as rebarSizes: twelve # sizes, eight M sizes and
        // twelve mm sizes. That gives 32 pieces against 32 values, paired by position, and the
        // last piece has no trailing "::".
        String rebarNames = new StringBuilder().append("#3 - .375 inch ::").append("#").append("4 - .500 inch ::").toString();
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "5 - .625 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "6 - .750 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "7 - .875 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "8 - 1.000 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "9 - 1.128 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "10 - 1.270 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "11 - 1.410 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "12 - 1.500 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "14 - 1.693 inch ::");
        rebarNames = UiBuilders.appendEntry(rebarNames, "#", "18 - 2.257 inch ::");
        rebarNames = UiBuilders.appendText(rebarNames, "10M - 11.3mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "15M - 16.0mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "20M - 19.5mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "25M - 25.2mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "30M - 29.9mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "35M - 35.7mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "45M - 43.7mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "55M - 56.4mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "6mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "8mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "10mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "12mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "14mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "16mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "20mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "25mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "28mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "32mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "40mm::");
        rebarNames = UiBuilders.appendText(rebarNames, "50mm");
        String rebarSizes = "0.561::0.996::1.556::2.24::3.049::3.982::5.071::6.418::7.924::9.619::11.41::20.284::0.785::1.570::2.355::3.925::5.495::7.850::11.775::19.625::0.222::0.395::0.617::0.888::1.21::1.58::2.47::3.85::4.83::6.31::9.86::15.4";
        UnitSelectorField beams_rebarUnit = (UnitSelectorField) getInput(5);
        // Bars and ties share one list, and the value chosen at input 5 or 8 is multiplied into
        // the matching weight result.
        beams_rebarUnit.setOptions(rebarNames, rebarSizes, 0);
        UnitSelectorField beams_tiesUnit = (UnitSelectorField) getInput(8);
        beams_tiesUnit.setOptions(rebarNames, rebarSizes, 0);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // Total bar length is beams × beam length × bars per beam, plus waste. Example: 4 × 5 × 4
        // = 80, or 88 with 10% waste.
        double rebarValue = getInputValue(0) * getInputValue(1);
        rebarValue = rebarValue * getInputValue(3);
        rebarValue = rebarValue * ((getInputValue(2) * 0.010000 + 1));
        // Ties along each beam length: beams × (length / spacing + 1) × tie length. Example: 4 × (5 /
        // 0.25 + 1) = 84 ties × 1.2 m = 100.8 m, or 110.88 m with 10% waste. A zero spacing divides
        // by zero.
        double tiesValue = getInputValue(0) * (getInputValue(1) / getInputValue(6) + 1) * getInputValue(7);
        tiesValue = tiesValue * ((getInputValue(2) * 0.010000 + 1));
        setInputValue(0, rebarValue);
        // bars come in 6.096 m (20 ft) stock lengths, each losing one lap length
        NumericField pieces = getVariableInput(1);
        // Each stock length loses one lap, and floor + 1 adds a piece even when the length divides
        // exactly. Example: a lap of 0.5 leaves 5.596 per piece, so 88 / 5.596 = 15.7 gives 16,
        // while 11.192 divides exactly into 2 and still gives 3. A lap of 6.096 divides by zero.
        pieces.setValue(CalcUtil.floorToLong((float) (rebarValue / (6.096000 - getInputValue(4)))) + 1.0);
        NumericField weight = getVariableInput(2);
        // Weight counts whole stock pieces rather than the cut length: 16 × 6.096 × 0.996 ≈ 97.15
        // with the second size in the list.
        weight.setValue((CalcUtil.floorToLong((float) (rebarValue / (6.096000 - getInputValue(4)))) + 1.0) * 6.096000 * getInputValue(5));
        setInputValue(3, tiesValue);
        NumericField piecesField = getVariableInput(4);
        // Ties get no lap deduction. Example: 110.88 / 6.096 = 18.2, giving 19 pieces.
        piecesField.setValue(CalcUtil.floorToLong((float) (tiesValue / 6.096000)) + 1.0);
        NumericField weightField = getVariableInput(5);
        // Ties use the same piece-based weight, with the size chosen at input 8.
        weightField.setValue((CalcUtil.floorToLong((float) (tiesValue / 6.096000)) + 1.0) * 6.096000 * getInputValue(8));
    }
}
