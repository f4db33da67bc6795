/*
 * Screen that takes a concrete volume and a wanted slump increase and outputs the extra water,
 * converting the volume to cubic meters first when the Units setting needs it.
 */
package app.calc;

/** For the Slump of Concrete calculator */
public class SlumpCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Slump Of Concrete";

        ValueList diagrams = new ValueList();
        diagrams.items.add("diagram_slump_of_concrete_front.png");

        // Set the names of the diagrams
        ValueList items = new ValueList();
        items.items.add("Front View");
        addDiagram(diagrams, items);

        NumericField number;
        number = new VolumeCalculator2();
        addNumberInput("Concrete Volume", number);

        // Metric mode shows the slump in centimeters, or in inches without whole feet when the
        // feet/inches layout applies.
        number = new FeetInchesField().setMetric(true);
        addNumberInput("Increase The Slump", number);
        addCalculateButton();

        number = new LiquidOutput();
        number.decimals = 2;
        // autoPrecision overrides decimals by size: three digits up to 1, two up to 10, one above
        // 10.
        number.autoPrecision = true;
        addOptionInput("Additional Water", number);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double volumeCubicMeter = getInputValue(0);
        // Water grows linearly with both inputs: slump 10 with 1 cubic meter gives 2339.2.
        double slump = getInputValue(1);

        // Convert cubic feet to cubic meters
        int units = CalcUtil.getIntSetting("Units");
        // Under Units 1 the volume is taken as cubic feet at about 0.0283 cubic meters each, so 10
        // becomes about 0.283.
        if (units == 1) volumeCubicMeter *= 0.028316846609230496;

        // Water needed for the slump increase
        getVariableInput(0).setValue(slump * volumeCubicMeter * 233.92);
    }
}
