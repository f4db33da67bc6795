/*
 * Squaring calculator: from Width and Length it computes the diagonal of the rectangle and passes
 * it to setInputValue with index 0.
 */
package app.calc;

public class SquaringCalc extends CalculatorScreen {
    @Override
    public void onInit() {
        this.title = "Squaring (3-4-5)";
        ValueList images = new ValueList();
        images.items.add("diagram_squaring_front.png");

        ValueList captions = new ValueList();
        captions.items.add("Front View");
        addDiagram(images, captions);

        addNumberInput("Width", new FeetInchesField());

        addNumberInput("Length", new FeetInchesField());

        addCalculateButton();

        NumericField outputField = new FeetInchesField();
        outputField.decimals = 3;
        addOptionInput("Diagonal", outputField);
    }

    @Override
    public void onInputsChanged() {
        // The diagonal is sqrt(width² + length²) taken in float; 3 and 4 give 5, the 3-4-5 check,
        // and 6 and 8 give 10.
        double width = getInputValue(0);
        double widthSquared = getInputValue(0) * width;
        double length = getInputValue(1);
        double lengthSquared = getInputValue(1) * length;
        double sum = widthSquared + lengthSquared;
        float diagonal = CalcUtil.sqrt((float) sum);
        setInputValue(0, diagonal);
    }

    @Override
    public void reset() {
        super.reset();
    }
}
