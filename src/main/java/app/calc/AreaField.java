package app.calc;

import app.util.UiBuilders;

/** Number output for area, in m2 or ft2 depending on the units setting */
public class AreaField extends NumericField {

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void setValue(double val) {
        // value is in square meters. Units 0 shows it as is.
        value = val;

        int units = CalcUtil.getIntSetting("Units");

        // Hide value for 0
        if (CalcUtil.equalsApprox(value, 0) && !showZero) {
            text = "";
            subText = "";
            return;
        }

        // Scale units
        // Automatically appends units to the end of calculator input
        if (units == 0) {
            text = UiBuilders.appendAndBuild(new StringBuilder(), format(value, decimals), " m2");
            subText = "";
        }
        // For any other units setting, text stays as it was.
        if (units == 1) {
            // 10.7639104 ft² per m²: 10 m² shows as 107.64 ft².
            text = UiBuilders.appendAndBuild(new StringBuilder(), format(value * 10.7639104, decimals), " ft2");
            subText = "";
        }
    }
}
