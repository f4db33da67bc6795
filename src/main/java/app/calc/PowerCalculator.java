package app.calc;

public class PowerCalculator extends CalculatorScreen {
    @Override
    public void reset() {
        super.reset();
    }

    /** Convert the value from the selected unit to each output unit  */
    @Override
    public void onInputsChanged() {
        double value = getInputValue(0);

        // Input 1 holds the scale of the selected unit
        value = value / getInputValue(1);

        // Input 1 is the selected unit's amount per watt, so the division above yields watts, and
        // each factor converts watts back. Example: 2 kW → 2000 W → 1475.1 ft-lbf/s and 2.68 hp.
        getVariableInput(0).setValue(value * 0.7375621495);
        getVariableInput(1).setValue(value * 0.00134102209);
        getVariableInput(2).setValue(value * 1);
        getVariableInput(3).setValue(value * 0.001);
    }

    @Override
    public void onInit() {

        title = "Power";

        // "Value"
        NumericField number;
        number = new IntegerField();
        addNumberInput("Value", number);

        // "Unit"
        UnitSelectorField selector;
        selector = new UnitSelectorField();
        addNumberInput("Unit", selector);
        addCalculateButton();

        // Outputs...
        addOptionInput("Ft-lbf/s", new IntegerField());
        addOptionInput("Horsepower", new IntegerField());
        addOptionInput("Watts", new IntegerField());
        addOptionInput("Kilowatts", new IntegerField());

        // Set all of the unit names
        selector = (UnitSelectorField) getInput(1);
        // getInput(1) is the selector, added second. These values must match the factors in
        // onInputsChanged. The default index 3 selects Kilowatts.
        String units = "Ft-lbf/s::Horsepower::Watts::Kilowatts";
        String values = "0.7375621495::0.00134102209::1::0.001";
        selector.setOptions(units, values, 3);
    }
}
