package app.calc;

/** Number input for multiple units, scaled along a list of value for each unit (like ft-lbf to kW)
 *  You give it the names of the units, the value of each unit, and a default value that will always automatically be selected on reset
 */
public class UnitSelectorField extends NumericField {
    public String[] labels;
    public double[] values;
    public int index;
    public int defaultIndex;

    @Override
    public void reset() {
        // The arrays are cleared before super.reset(). Its recompute() calls selectIndex, which
        // then takes the clearing branch.
        labels = null;
        values = null;
        super.reset();
        index = 0;
        enabled = true;
        defaultIndex = 0;
    }

    /**
     * This does nothing, so a reformatting pass leaves the label and value alone.
     */
    @Override
    public void reapply() {
        // Keep the selected unit as it is
    }

    @Override
    public NumericField recompute() {
        // A reset returns to the default unit rather than to sourceValue.
        selectIndex(defaultIndex);
        return this;
    }

    /** Parse list of names and values for the different units  */
    public UnitSelectorField setOptions(String labels, String textValues, int defaultIndex) {

        // Split the labels (ie. ft-lbf::Horsepower::Watts) and value (ie. 0.73::0.001::1) into strings
        String[] labelList = labels.split("::");
        // The two lists may differ in length. selectIndex checks the index against both.
        String[] valueList = textValues.split("::");

        // Convert string values to double
        double[] valueListDouble = new double[valueList.length];
        for (int i = 0; i < valueList.length; i++) {
            double value = StringUtil.parseDoubleOrZero(valueList[i]);
            valueListDouble[i] = value;
        }

        // Copy values to this number input
        this.labels = labelList;
        this.values = valueListDouble;

        // Backup the default index so we can revert to it whenever the calculator is reset
        this.defaultIndex = defaultIndex;

        // Apply the default index to the number scaling
        selectIndex(defaultIndex);
        return this;
    }

    /** Activate the given item in the list
     *  If labels or values are missing or the index is out of range, the value is cleared.  */
    public UnitSelectorField selectIndex(int selectedIndex) {
        index = selectedIndex;
        // value becomes the unit's scale and text is replaced by its label. For example, index 3
        // of the power list gives 0.001 and "Kilowatts".
        if (values != null && labels != null && index < values.length && index < labels.length) {
            setValue(values[index]);
            text = "" + labels[index];
        } else {
            setValue(0);
            text = "";
        }
        subText = "";
        return this;
    }
}
