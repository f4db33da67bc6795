/*
 * Tile calculator: room size, tile size, optional border tile size, pattern and a safety margin
 * give counts of field tiles and border tiles. hasMissingValues updates the border inputs' enabled
 * state before the base check. onInputsChanged counts a border ring, shrinks the room by one
 * border tile per side, and covers the rest with whole tiles. Both counts are scaled by the margin
 * and rounded.
 */
package app.calc;

public class TileCalculator extends CalculatorScreen {
    @Override public boolean hasMissingValues() {
        // The border size inputs 5 and 6 are required only while input 4 is non-zero (Yes): an
        // enabled input may be left empty. This is set before the base check runs.
        boolean enabled = CalcUtil.equalsApprox(getInputValue(4), 0.0);
        getInput(5).enabled = enabled;
        getInput(6).enabled = enabled;

        return super.hasMissingValues();
    }

    @Override public void onInit() {
        title = "Tiles";

        ValueList diagramPaths = new ValueList();
        diagramPaths.items.add("diagram_tiles_front.png");

        ValueList diagramViews = new ValueList();
        diagramViews.items.add("Front View");
        addDiagram(diagramPaths, diagramViews);

        addNumberInput("Room length", new FeetInchesField());
        addNumberInput("Room width", new FeetInchesField());

        FeetInchesField tileLengthField = new FeetInchesField();
        tileLengthField.setMetric(true);
        addNumberInput("Tile length", tileLengthField);

        FeetInchesField tileWidthField = new FeetInchesField();
        tileWidthField.setMetric(true);
        addNumberInput("Tile width", tileWidthField);
        addNumberInput("Use border tiles?", new UnitSelectorField());

        FeetInchesField borderLengthField = new FeetInchesField();
        borderLengthField.setMetric(true);
        addNumberInput("Border tile length", borderLengthField);

        FeetInchesField borderWidthField = new FeetInchesField();
        borderWidthField.setMetric(true);
        addNumberInput("Border tile width", borderWidthField);
        addNumberInput("Tile pattern", new UnitSelectorField());

        IntegerField safetyField = new IntegerField();
        safetyField.minValue = 0;
        safetyField.maxValue = 100;
        safetyField.sourceValue = 10.0;
        safetyField.enabled = true;
        safetyField.suffix = "%";
        addNumberInput("Safety margin", safetyField);
        addCalculateButton();

        IntegerField tilesField = new IntegerField();
        tilesField.decimals = 0;
        addOptionInput("Tiles needed", tilesField);

        IntegerField borderTilesField = new IntegerField();
        borderTilesField.decimals = 0;
        addOptionInput("Border tiles needed", borderTilesField);

        UnitSelectorField borderField = (UnitSelectorField) getInput(4);
        borderField.setOptions("Yes::No", "1::0", 1);

        UnitSelectorField patternField = (UnitSelectorField) getInput(7);
        patternField.setOptions("Standard::Diagonal", "0::1", 0);
    }

    @Override public void reset() {
        super.reset();
    }

    @Override public void onInputsChanged() {
        int borderTiles;

        double roomLength = getInputValue(0);
        double roomWidth = getInputValue(1);

        // A 10 percent margin gives the factor 1.1.
        double margin = getInputValue(8) * 0.01 + 1.0;

        if (!CalcUtil.equalsApprox(getInputValue(4), 0.0)) {
            // Top and bottom rows: floor(width / border width) + 1 tiles each, doubled, minus 2
            // when the division is exact. Example: width 8.5 with border width 1 gives 18; width 8
            // gives 16.
            int borderCountWidthForTopAndBottom = (int) CalcUtil.floorToLong(
                (float) (getInputValue(1) / getInputValue(6))) + 1;
            borderCountWidthForTopAndBottom = borderCountWidthForTopAndBottom * 2;

            if (CalcUtil.equalsApprox(CalcUtil.floorToLong(
                (float) (getInputValue(1) / getInputValue(6))),
                getInputValue(1) / getInputValue(6))) {
                borderCountWidthForTopAndBottom -= 2;
            }

            // The side rows span the length less one border tile at each end, since the first two
            // rows cover the corners. Example: length 10 with border length 1 leaves 8, exact, so
            // 8 per side and 32 in all with the 16 above.
            roomLength -= getInputValue(5) * 2.0;
            int borderCountLengthForSides = (int) CalcUtil.floorToLong(
                (float) (roomLength / getInputValue(5))) + 1;

            borderCountWidthForTopAndBottom += borderCountLengthForSides * 2;

            if (CalcUtil.equalsApprox(CalcUtil.floorToLong(
                (float) (roomLength / getInputValue(5))),
                roomLength / getInputValue(5))) {
                borderCountWidthForTopAndBottom -= 2;
            }

            borderTiles = borderCountWidthForTopAndBottom;
            // The width loses two border widths, as the length did above.
            roomWidth = roomWidth - getInputValue(6) * 2.0;
        } else {
            borderTiles = 0;
        }

        // Rows and columns round up: 6 / 1 gives 6 rows, and 6.2 / 1 gives 7.
        int rows = (int) CalcUtil.floorToLong((float) (roomWidth / getInputValue(3)));
        int columns = (int) CalcUtil.floorToLong((float) (roomLength / getInputValue(2)));

        if (!CalcUtil.equalsApprox(rows, roomWidth / getInputValue(3))) {
            ++rows;
        }

        if (!CalcUtil.equalsApprox(columns, roomLength / getInputValue(2))) {
            ++columns;
        }

        int tiles = rows * columns;

        // A non-zero pattern value, Diagonal, adds two tiles per row and per column.
        if (!CalcUtil.equalsApprox(getInputValue(7), 0.0)) {
            tiles = tiles + (columns * 2 + rows * 2);
        }

        // Continuing the 10 by 8 room with 1 by 1 tiles: 6 rows by 8 columns is 48, and 48 × 1.1 =
        // 52.8 before rounding; the border gives 32 × 1.1 = 35.2.
        getVariableInput(0).setValue((int) CalcUtil.round((float) (tiles * margin)));
        getVariableInput(1).setValue((int) CalcUtil.round((float) (borderTiles * margin)));
    }
}
