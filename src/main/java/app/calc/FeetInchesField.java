/*
 * Holds a length in millimeters and renders it as text, either as meters or centimeters or as
 * feet, inches and sixteenths. setValue reads the Units setting on every call and picks the
 * layout; formatFeetInches works by subtracting from the shared value field and restores it before
 * building text. The metric flag, set through setMetric, picks both the metric unit with its
 * suffix and whether whole feet are split off.
 */
package app.calc;

import app.util.UiBuilders;

/** Number input for distance units.  Text is formatted as feet/inches  */
public class FeetInchesField extends NumericField {
    /**
     * When true, metric text is in centimeters and the feet/inches layout puts the whole length
     * into inches.
     */
    public boolean metric;
    public boolean feetInchesOnly;
    /**
     * Chooses unreduced counts such as 6/16ths over reduced fractions such as 3/8ths.
     */
    public boolean spellFractions;

    @Override
    public void reset() {
        super.reset();
        // Going through setMetric keeps suffix matched to the metric flag after super.reset clears
        // it to empty.
        setMetric(false);
        feetInchesOnly = false;
        spellFractions = false;
    }

    @Override
    public void setValue(double val) {
        value = val;

        // Units 0 gives metric text and 1 gives feet/inches; any other value with feetInchesOnly
        // off leaves text and subText as they were.
        int units = CalcUtil.getIntSetting("Units");

        // Hide value for 0
        if (CalcUtil.equalsApprox(value, 0) && !showZero) {
            text = "";
            subText = "";
            return;
        }

        // Show feet/inches
        if (feetInchesOnly || units == 1) {
            formatFeetInches();
            return;
        }

        // Check for metric
        // Automatically appends units to the end of calculator input
        if (units == 0) {

            // Convert from millimeters to metric
            double meters = 0.001 * value;
            // Both scales treat value as millimeters: 1500 gives 1.5 m, or 150 cm when metric is
            // set.
            double centimeters = value * 0.1;

            // Show centimeter count
            if (metric) {
                text = format(centimeters, decimals) + suffix;
                subText = "";
            }
            if (!metric) {
                text = format(meters, decimals) + suffix;
                subText = "";
            }
        }
    }

    /** Format the value (millimeters) as feet, inches and sixteenths */
    public void formatFeetInches() {

        int feet, inches, sixteenths;
        // The splitting below subtracts from the value field itself, so the original is kept here
        // and put back before the text is built.
        double save = value;

        // Split off whole feet, unless showing centimeters
        if (!metric) {
            // The factor is 1/304.8, feet per millimeter, and the added 0.001 lifts float results
            // just under a whole foot; for 1000 mm, 3.28 floors to 3 feet, leaving 85.6 mm.
            feet = (int) CalcUtil.floorToLong((float) (0.0032808398950131237 * value) + 0.001f);
            value -= feet * 304.79999999999995;
            // That lift can take one foot too many, leaving a small negative remainder, which is
            // clamped to 0.
            if (CalcUtil.compareApprox(value, 0) == -1) {
                value = 0;
            }
        } else {
            feet = 0;
        }

        // Split off whole inches
        inches = (int) CalcUtil.floorToLong((float) (value * 0.03937007874015748) + 0.001f);
        // Inches use 1/25.4 with the same lift and clamp; 85.6 mm gives 3 inches, leaving 9.4 mm.
        value -= inches * 25.4;
        if (CalcUtil.compareApprox(value, 0) == -1) {
            value = 0;
        }

        // Round the rest to sixteenths of an inch
        if (CalcUtil.lessOrEqualApprox(value, 0)) {
            sixteenths = 0;
        } else {
            // The factor is 16/25.4, sixteenths per millimeter, rounded to nearest: 9.4 mm gives
            // 5.92, so 6.
            sixteenths = (int) CalcUtil.round((float) (value * 0.6299212598425197));
            value = 0;
        }

        // Convert sixteenths=16 to inches+sixteenths=0
        if (sixteenths == 16) {
            // A remainder near a full inch rounds to 16; it carries into inches, and an inch count
            // reaching exactly 12 carries into feet.
            inches++;
            if (inches == 12) {
                feet++;
                inches = 0;
            }
            sixteenths = 0;
        }

        value = save;

        String formatted;

        // Zero feet and inches and sixteenths
        if (feet == 0 && inches == 0 && sixteenths == 0) {
            formatted = "0ft";
        } else {

            // Build the feet units string
            formatted = "";
            if (feet > 0) {
                formatted = UiBuilders.concatNumber("", feet, "ft");
                // Add newline if both inches + sixteenths are nonzero
                if (inches > 0 && sixteenths > 0) {
                    // The line break goes in only when inches and a fraction both follow, so 1000
                    // mm puts 3ft on its own line above the inches and 3/8ths.
                    formatted = UiBuilders.concat(formatted, "  \n  ");
                }
            }

            // Build the inches units string
            if (inches > 0) {
                // After that line break no separator is added; otherwise a single space goes
                // before the inches, including a leading space when there are no feet.
                if (feet > 0 && sixteenths > 0) {
                    formatted += "";
                } else {
                    formatted += " ";
                }
                formatted = UiBuilders.concatNumber(formatted, inches, "in");
            }

            StringBuilder builder = UiBuilders.builderOf(formatted);

            // Show the fraction as a count of sixteenths
            if (spellFractions) {
                if (sixteenths == 0) {
                    builder.append("");
                } else if (sixteenths == 1) {
                    builder.append(" 1/16th");
                } else {
                    builder.append(" ");
                    builder.append(sixteenths);
                    builder.append("/16ths");
                }
            }

            // Show the fraction reduced where possible
            if (!spellFractions) {
                // Even counts are reduced, so 6 gives 3/8ths and 8 gives 1/2.
                if (sixteenths == 0) {
                    builder.append("");
                } else if (sixteenths == 1) {
                    builder.append(" 1/16th");
                } else if (sixteenths == 2) {
                    builder.append(" 1/8th");
                } else if (sixteenths == 3) {
                    builder.append(" 3/16ths");
                } else if (sixteenths == 4) {
                    builder.append(" 1/4th");
                } else if (sixteenths == 5) {
                    builder.append(" 5/16ths");
                } else if (sixteenths == 6) {
                    builder.append(" 3/8ths");
                } else if (sixteenths == 7) {
                    builder.append(" 7/16ths");
                } else if (sixteenths == 8) {
                    builder.append(" 1/2");
                } else if (sixteenths == 9) {
                    builder.append(" 9/16ths");
                } else if (sixteenths == 10) {
                    builder.append(" 5/8ths");
                } else if (sixteenths == 11) {
                    builder.append(" 11/16ths");
                } else if (sixteenths == 12) {
                    builder.append(" 3/4ths");
                } else if (sixteenths == 13) {
                    builder.append(" 13/16ths");
                } else if (sixteenths == 14) {
                    builder.append(" 7/8ths");
                } else if (sixteenths == 15) {
                    builder.append(" 15/16ths");
                } else if (sixteenths == 16) {
                    builder.append(" 4/4ths");
                } else {
                    // Counts outside 0 to 16 end the text after feet and inches, with no fraction.
                    text = formatted;
                    subText = "";
                    return;
                }
            }

            formatted = builder.toString();
        }

        // Set the transformed values
        text = formatted;
        subText = "";
    }

    /**
     * Returns this so a field can be created and configured in one expression; the suffix matches
     * the metric branch of setValue.
     */
    public FeetInchesField setMetric(boolean metric) {
        this.metric = metric;
        suffix = metric ? " cm" : " m";
        return this;
    }
}
