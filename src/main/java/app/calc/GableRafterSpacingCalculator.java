/*
 * Gable rafter spacing screen. onInit adds a diagram, four length inputs and three results.
 * onInputsChanged derives the ridge length, the rafter count and the equal on-centre spacing.
 */
package app.calc;

public class GableRafterSpacingCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Gable Rafter Spacing";
        ValueList diagramList = new ValueList();
        diagramList.items.add("diagram_rafter_spacing_45angle.png");
        ValueList labels = new ValueList();
        labels.items.add("Angled View");
        addDiagram(diagramList, labels);
        addNumberInput("Building Length", new FeetInchesField());
        FeetInchesField overhang = new FeetInchesField();
        overhang.setMetric(true);
        addNumberInput("Overhang", overhang);
        FeetInchesField rafterWidth = new FeetInchesField();
        rafterWidth.setMetric(true);
        addNumberInput("Rafter Width", rafterWidth);
        FeetInchesField desiredSpacing = new FeetInchesField();
        desiredSpacing.setMetric(true);
        addNumberInput("Desired Rafter Spacing", desiredSpacing);
        addCalculateButton();
        addOptionInput("Ridge Length", new FeetInchesField());
        IntegerField rafterCount = new IntegerField();
        // Rafter count is set to zero decimals, to match the whole count computed below.
        rafterCount.decimals = 0;
        addOptionInput("Rafters Needed", rafterCount);
        FeetInchesField equalSpacing = new FeetInchesField();
        equalSpacing.decimals = 3;
        addOptionInput("Equal Spacing On Center", equalSpacing);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // Rafters are the whole spacings that fit in the building length, plus two. A length of
        // 240 with spacing 24 gives floor(10) + 2 = 12.
        double rafters = CalcUtil.floorToLong((float) (getInputValue(0) / getInputValue(3))) + 2.0d;
        double ridgeLength = (getInputValue(1) * 2.0d) + getInputValue(0);
        // The building length is read before setInputValue(0) writes the ridge length; the spacing
        // below uses the value read here.
        double buildingLength = getInputValue(0);
        setInputValue(0, ridgeLength);
        getVariableInput(1).setValue(rafters);
        // The length less one rafter width is shared among rafters − 1 gaps: (240 − 1.5) / 11 ≈
        // 21.68.
        setInputValue(2, (buildingLength - getInputValue(2)) / (rafters - 1.0d));
    }
}
