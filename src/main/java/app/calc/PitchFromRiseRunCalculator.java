package app.calc;

public class PitchFromRiseRunCalculator extends CalculatorScreen {
    @Override
    public void onInit() {

        title = "Pitch - From Rise & Run";

        // Add the diagrams
        ValueList diagrams = new ValueList();
        diagrams.items.add("diagram_roof_area_45angle.png");

        // Set the names of the diagrams
        ValueList names = new ValueList();
        names.items.add("Angled View");
        addDiagram(diagrams, names);

        NumericField number;

        // Rise
        number = new FeetInchesField();
        addNumberInput("Rise", number);

        // Span
        number = new FeetInchesField();
        addNumberInput("Span", number);
        addCalculateButton();

        // Run
        number = new FeetInchesField();
        addOptionInput("Run", number);

        // Pitch
        number = new IntegerField();
        number.suffix = "/12";
        addOptionInput("Pitch", number);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double rise = getInputValue(0);
        // The run is half the span: a rise of 1500 and a span of 6000 give a run of 3000 and a
        // pitch of 6 (/12). A zero span divides by zero in double, giving Infinity or NaN.
        double span = getInputValue(1);

        // Compute the run from the span
        setInputValue(0, span / 2);

        // Compute the pitch from the rise over the run
        getVariableInput(1).setValue((rise/(span / 2)) * 12);
    }
}
