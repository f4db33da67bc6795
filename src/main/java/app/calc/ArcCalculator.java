/*
 * Arc calculator screen. onInit adds a radius input, an angle input limited to 0–360 degrees and
 * three results: area to two decimals, arc length and perimeter. onInputsChanged fills those
 * results from the radius and angle.
 */
package app.calc;

public class ArcCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Arc";
        addNumberInput("Radius", new FeetInchesField());
        IntegerField angle = new IntegerField();
        angle.minValue = 0;
        angle.maxValue = 360;
        angle.suffix = "\u00ba";
        addNumberInput("Angle", angle);
        addCalculateButton();
        AreaField area = new AreaField();
        area.decimals = 2;
        addOptionInput("Area", area);
        addOptionInput("Arc length", new FeetInchesField());
        addOptionInput("Perimeter", new FeetInchesField());
        getInput(1).suffix = "\u00ba";
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // Sector area is the circle area scaled by angle/360, and arc length is angle/360 of 2πr.
        // With radius 10 and angle 90, area ≈ 78.54, arc ≈ 15.71 and perimeter = 2·10 + 15.71 ≈
        // 35.71.
        double piRadius = getInputValue(0) * Math.PI;
        double circleArea = getInputValue(0) * piRadius;
        double angleFraction = getInputValue(1) / 360.0d;
        double sectorArea = angleFraction * circleArea;
        double arcLength = (getInputValue(1) / 360.0d) * (getInputValue(0) * 6.283185307179586d);
        double perimeter = (getInputValue(0) * 2.0d) + arcLength;
        getVariableInput(0).setValue(sectorArea);
        setInputValue(1, arcLength);
        setInputValue(2, perimeter);
    }
}
