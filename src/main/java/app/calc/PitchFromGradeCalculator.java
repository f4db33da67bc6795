package app.calc;

public class PitchFromGradeCalculator extends CalculatorScreen {
    @Override
    public void onInit() {

        title = "Pitch From Grade";

        ValueList diagrams = new ValueList();
        diagrams.items.add("diagram_roof_area_45angle.png");

        // Set the names of the diagrams
        ValueList names = new ValueList();
        names.items.add("Angled View");
        addDiagram(diagrams, names);

        NumericField number;

        // Grade
        number = new IntegerField();
        number.enabled = false;
        number.suffix = "%";
        addNumberInput("Grade", number);
        addCalculateButton();

        // Pitch
        number = new IntegerField();
        number.suffix = "/12";
        addOptionInput("Pitch", number);

        // Angle
        number = new IntegerField();
        number.suffix = "\u00BA";
        addOptionInput("Degrees", number);

        // Slope
        addOptionInput("Slope", new IntegerField());
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double grade = getInputValue(0);

        // Convert grade percentage to an angle in degrees
        double degrees = CalcUtil.toDegrees(CalcUtil.atan((float) (grade / 100.0)));

        // Use radians to compute slope
        double slope = CalcUtil.tan(CalcUtil.toRadians((float) degrees));

        // Pitch is the rise per 12 units of run
        double pitch = 12.0 * slope;

        // The indices follow the addOptionInput order in onInit: Pitch, Degrees, Slope.
        getVariableInput(0).setValue(pitch);
        getVariableInput(1).setValue(degrees);
        getVariableInput(2).setValue(slope);
    }
}
