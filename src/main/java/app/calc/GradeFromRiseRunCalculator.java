/*
 * Grade screen. From a run and a rise it gives the slope length, plus slope, grade in percent and
 * angle in degrees, each shown to two decimals. It also shows a front-view diagram and a labelled
 * version.
 */
package app.calc;

public class GradeFromRiseRunCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Grade From Rise/Run";
        ValueList files = new ValueList();
        files.items.add("diagram_grade_front.png");
        files.items.add("diagram_grade_front_labelled.png");
        ValueList labels = new ValueList();
        labels.items.add("Front View");
        labels.items.add("Labelled");
        addDiagram(files, labels);
        addNumberInput("Run", new FeetInchesField());
        addNumberInput("Rise", new FeetInchesField());
        addCalculateButton();
        addOptionInput("Slope length", new FeetInchesField());
        IntegerField slope = new IntegerField();
        slope.decimals = 2;
        addOptionInput("Slope", slope);
        IntegerField grade = new IntegerField();
        grade.suffix = "%";
        grade.decimals = 2;
        addOptionInput("Grade", grade);
        IntegerField angle = new IntegerField();
        angle.suffix = "\u00ba";
        angle.decimals = 2;
        addOptionInput("Angle", angle);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double run = getInputValue(0);
        double runSquared = getInputValue(0) * run;
        double rise = getInputValue(1);
        // Slope length is the hypotenuse sqrt(rise² + run²), so run 4 and rise 3 give 5.
        setInputValue(0, CalcUtil.sqrt((float) ((getInputValue(1) * rise) + runSquared)));
        // When input 1 reads 3 and input 0 reads 4, slope is 0.75 and grade is 75.
        getVariableInput(1).setValue(getInputValue(1) / getInputValue(0));
        getVariableInput(2).setValue((getInputValue(1) / getInputValue(0)) * 100.0d);
        // Subtracting the angle whose tangent is input 0 / input 1 from 90 gives the angle whose
        // tangent is input 1 / input 0. With 4 and 3 this is 90 − 53.13 ≈ 36.87 degrees.
        getVariableInput(3).setValue(90.0d - CalcUtil.toDegrees(CalcUtil.atan((float) (getInputValue(0) / getInputValue(1)))));
    }
}
