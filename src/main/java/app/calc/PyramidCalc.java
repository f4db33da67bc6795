/*
 * Defines a square pyramid screen that takes height and base side and produces slant, edge,
 * surface area and volume. Every power goes through CalcUtil.pow on float casts, so the results
 * carry single precision.
 */
package app.calc;

public class PyramidCalc extends CalculatorScreen
{

    @Override
    public void onInit()
    {
        this.title = "Pyramid";
        ValueList images = new ValueList();
        images.items.add("diagram_pyramid_45angle.png");
        images.items.add("diagram_pyramid_45angle_labelled.png");
        ValueList captions = new ValueList();
        captions.items.add("Angled View");
        captions.items.add("Labelled");
        this.addDiagram(images, captions);
        this.addNumberInput("Height", new FeetInchesField());
        this.addNumberInput("Side", new FeetInchesField());
        this.addCalculateButton();
        this.addOptionInput("Slant", new FeetInchesField());
        this.addOptionInput("Edge", new FeetInchesField());
        this.addOptionInput("Surface area", new AreaField());
        {
            NumericField volume = new VolumeCalculator();
            volume.decimals = 2;
            volume.autoPrecision = true;
            this.addOptionInput("Volume", volume);
        }
    }

    @Override
    public void reset()
    {
        super.reset();
    }

    @Override
    public void onInputsChanged()
    {
        // Surface area is built only from values read before the setInputValue calls below. Side 6
        // and height 4 give a lateral area of 6 × √(64 + 36) = 60 plus a base of 36, so 96.
        double side = this.getInputValue(1);
        float sideSquared = CalcUtil.pow((float)(this.getInputValue(1)), 2.0f);
        // Area of the four triangular faces
        double lateralArea = side * CalcUtil.sqrt(CalcUtil.pow((float)(this.getInputValue(0)), 2.0f) * 4.0f + sideSquared);
        double baseArea = CalcUtil.pow((float)(this.getInputValue(1)), 2.0f);
        float heightSquared = CalcUtil.pow((float)(this.getInputValue(0)), 2.0f);
        // Slot 0 receives √((side/2)² + height²); for side 6 and height 4 that is √(9 + 16) = 5.
        this.setInputValue(0, CalcUtil.sqrt(CalcUtil.pow((float)(this.getInputValue(1) / 2.0), 2.0f) + heightSquared));
        float heightSquared2 = CalcUtil.pow((float)(this.getInputValue(0)), 2.0f);
        // Squaring the square root returns (side/2)² plus the square of slot 0 as read just above,
        // so slot 1 receives √(2·(side/2)² + slot0²).
        float slantSquared = CalcUtil.pow(CalcUtil.sqrt(CalcUtil.pow((float)(this.getInputValue(1) / 2.0), 2.0f) + heightSquared2), 2.0f);
        this.setInputValue(1, CalcUtil.sqrt(CalcUtil.pow((float)(this.getInputValue(1) / 2.0), 2.0f) + slantSquared));
        this.getVariableInput(2).setValue(baseArea + lateralArea);
        // Volume is slot 0 times the square of slot 1, divided by three, with both read after the
        // writes above.
        NumericField volume = this.getVariableInput(3);
        double baseArea2 = CalcUtil.pow((float)(this.getInputValue(1)), 2.0f);
        volume.setValue(this.getInputValue(0) * baseArea2 * 0.3333333333333333);
    }
}
