/*
 * Stores the value and formats it by the Units setting. Setting 0 labels it kg and setting 1
 * converts to lbs, and both switch to tons from one short ton upward.
 */
package app.calc;

public class WeightField extends NumericField {
    @Override
    public void setValue(double value) {
        this.value = value;
        int unitsIndex = CalcUtil.getIntSetting("Units");
        // A near-zero value blanks both texts unless showZero is set. Any Units value other than 0
        // or 1 leaves the texts as they were.
        if (CalcUtil.equalsApprox(this.value, 0.000000) && !showZero) {
            text = "";
            subText = "";
            return;
        }
        if (unitsIndex == 0) {
            // kilograms, switching to short tons from one short ton upwards
            if (CalcUtil.greaterOrEqualApprox(this.value, 907.18474)) {
                // Example: 1000 is at least 907.18474, so it shows 1000 × 0.00110231131 ≈ 1.10
                // tons; setting 1 turns it into 2204.6 lbs, which also shows as 1.10 tons.
                text = format(this.value * 0.00110231131, decimals) + (" tons");
            } else {
                text = format(this.value, decimals) + (" kg");
            }
            subText = "";
        }
        if (unitsIndex == 1) {
            double lbValue = this.value * 2.20462262;
            if (CalcUtil.greaterOrEqualApprox(lbValue, 2000.000000)) {
                text = format(lbValue * 0.000500, decimals) + (" tons");
            } else {
                text = format(lbValue, decimals) + (" lbs");
            }
            subText = "";
        }
    }

    @Override
    public void reset() {
        super.reset();
    }
}
