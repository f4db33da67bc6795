/*
 * Screen that takes a slope length and a rise in feet/inches and derives the run, plus slope,
 * percentage grade and angle, each shown to two decimals.
 */
package app.calc;

/** for Grade From Slope Length calculator */
public class GradeFromSlopeCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Grade From Slope Length";

        ValueList diagrams = new ValueList();
        diagrams.items.add("diagram_grade_front.png");
        diagrams.items.add("diagram_grade_front_labelled.png");

        // Set the names of the diagrams
        ValueList items = new ValueList();
        items.items.add("Front View");
        items.items.add("Labelled");
        addDiagram(diagrams, items);

        NumericField number;
        number = new FeetInchesField();
        addNumberInput("Slope length", number);

        number = new FeetInchesField();
        addNumberInput("Rise", number);
        addCalculateButton();

        number = new FeetInchesField();
        addOptionInput("Run", number);

        number = new IntegerField();
        number.decimals = 2;
        addOptionInput("Slope", number);

        number = new IntegerField();
        number.suffix = "%";
        number.decimals = 2;
        addOptionInput("Grade", number);

        number = new IntegerField();
        number.suffix = "\u00BA";
        number.decimals = 2;
        addOptionInput("Angle", number);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double slopeLength = getInputValue(0);
        double rise = getInputValue(1);

        // Run follows from Pythagoras, computed in float: slope length 5 and rise 3 give run 4.
        double run = CalcUtil.sqrt((float) (slopeLength * slopeLength - rise * rise));

        setInputValue(0, run);
        // For rise 3 and run 4 these three outputs become 0.75, 75 and 90 minus atan(4/3) in
        // degrees, about 36.87.
        getVariableInput(1).setValue(rise / run);
        getVariableInput(2).setValue((rise / run) * 100);
        getVariableInput(3).setValue(90 - CalcUtil.toDegrees(CalcUtil.atan((float) (run / rise))));
    }
}
