/*
 * Builds a slope-to-pitch screen with one diagram, a slope input, a calculate button and three
 * result fields. When the inputs change, the slope is turned into pitch per 12, degrees and
 * percent grade.
 */
package app.calc;

public class PitchFromSlopeCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        this.title = "Pitch - From Slope";
        ValueList images = new ValueList();
        images.items.add("diagram_roof_area_45angle.png");
        ValueList captions = new ValueList();
        captions.items.add("Angled View");
        addDiagram(images, captions);
        IntegerField slope = new IntegerField();
        slope.enabled = false;
        addNumberInput("Slope", slope);
        addCalculateButton();
        IntegerField pitch = new IntegerField();
        pitch.suffix = "/12";
        addOptionInput("Pitch", pitch);
        IntegerField angle = new IntegerField();
        angle.suffix = "º";
        addOptionInput("Degrees", angle);
        IntegerField grade = new IntegerField();
        grade.suffix = "%";
        addOptionInput("Grade", grade);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // Slope is rise over run. Example: 0.5 gives about 26.57º, pitch 6/12 and grade 50%.
        double inputValue = getInputValue(0);
        double degrees = CalcUtil.toDegrees(CalcUtil.atan((float) inputValue));
        // Round trip through degrees in float, so pitch can differ from slope times 12 in the last
        // digits.
        double tan = CalcUtil.tan(CalcUtil.toRadians((float) degrees)) * 12.0d;
        // The three outputs go to indices 0, 1 and 2, the same order in which onInit added the
        // Pitch, Degrees and Grade fields.
        getVariableInput(0).setValue(tan);
        getVariableInput(1).setValue(degrees);
        // Grade is the raw slope times 100, with no trigonometry, so 0.5 gives exactly 50 and none
        // of the float rounding that pitch picks up.
        getVariableInput(2).setValue(inputValue * 100.0d);
    }
}
