package app.calc;

import app.util.UiBuilders;

/** Base class for user input number fields
 *  Can be used only for output values by setting enabled=false
 *  This stores the number internally, and formats it to string */
public class NumericField extends ResettableBase {
    public double sourceValue;     // Value applied again by recompute()
    public double value;           // Current value
    public String text;            // Formatted string
    public String subText;         // Secondary formatted string
    public String suffix;          // Appended to text ie. "%". If number is set up to convert units, this labels the units.
    public boolean enabled;        // Editable when true; false for read-only outputs
    public int decimals;           // Decimal digits to format with
    public boolean autoPrecision;  // Pick 3, 2 or 1 decimal digits depending on the size of the value
    public boolean showZero;       // Show 0 result or just leave it blank?
    public boolean showDecimal;    // Display decimal point ie. "50" becomes "50.0"

    /** Format the number as an int or decimal (2 places is good)  */
    public String format(double value, int decimals) {
        // Pick the decimal digits by the size of the value
        if (autoPrecision) {
            // Above 0.00001 and up to 1.00001 gives 3 digits, up to 10.00001 gives 2, and above 10
            // gives 1. Example: 0.5 → 3, 5.25 → 2, 123.4 → 1. Zero, negative and tiny values keep
            // the decimals passed in.
            if (value > 0.00001 && value <= 1.00001f) decimals = 3;
            else if (value > 1 && value <= 10.00001f) decimals = 2;
            else if (value > 10) decimals = 1;
        }

        // Build string with decimals
        String s = StringUtil.formatDecimal((float)(value), decimals);
        // Formatting goes through float, so only about 7 significant digits survive. Trimming
        // turns "2.50" into "2.5" and "3.00" into "3". showDecimal then gives "3.0" when decimals
        // > 0.
        s = StringUtil.trimTrailingZeros(s);
        s = StringUtil.removeTrailingChar(s, ".");
        if (showDecimal && !StringUtil.contains(s, ".") && decimals > 0) s = UiBuilders.concat(s, ".0");

        // Display as 0 for blank value
        if (s.equals("")) {
            s = "0";
        }
        return s;
    }

    @Override
    public void reset() {
        sourceValue = 0;
        suffix = "";
        enabled = false;
        decimals = 2;
        text = "";
        subText = "";
        showZero = false;
        showDecimal = false;
        // This runs last, so text is rebuilt from sourceValue 0 with the defaults above. With
        // showZero false, that leaves text empty.
        recompute();
    }

    /** Set value again / format it again - useful when changing units etc */
    public void reapply() {
        // This reformats the current value, unlike recompute, which goes back to sourceValue.
        setValue(value);
    }

    /** Apply the source value again */
    public NumericField recompute() {
        setValue(sourceValue);
        return this;
    }

    public void setValue(double value) {
        this.value = value;
        // Values approximately zero show as blank unless showZero is set.
        if (CalcUtil.equalsApprox(value, 0) && !showZero) {
            this.text = "";
        } else {
            this.text = UiBuilders.builderOf("").append(format(value, decimals)).append(suffix).toString();
        }
        this.subText = "";
    }
}
