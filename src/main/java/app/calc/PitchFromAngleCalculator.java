/*
 * Pitch screen. From an angle of 0–360 degrees it gives the roof pitch in twelfths, the slope and
 * the grade in percent, all from the tangent of that angle.
 */
package app.calc;

public class PitchFromAngleCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Pitch From Angle";
        ValueList files = new ValueList();
        files.items.add("diagram_roof_area_45angle.png");
        ValueList labels = new ValueList();
        labels.items.add("Angled View");
        addDiagram(files, labels);
        IntegerField angle = new IntegerField();
        angle.minValue = 0;
        angle.maxValue = 360;
        angle.enabled = false;
        angle.suffix = "\u00ba";
        addNumberInput("Angle", angle);
        addCalculateButton();
        IntegerField pitch = new IntegerField();
        pitch.suffix = "/12";
        addOptionInput("Pitch", pitch);
        addOptionInput("Slope", new IntegerField());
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
        // The angle is converted to radians before tan. 30 degrees gives tan ≈ 0.577, so pitch ≈
        // 6.93/12, slope 0.577 and grade 57.7.
        double tan = CalcUtil.tan(CalcUtil.toRadians((float) getInputValue(0)));
        getVariableInput(0).setValue(12.0d * tan);
        getVariableInput(1).setValue(tan);
        getVariableInput(2).setValue(tan * 100.0d);
    }
}
