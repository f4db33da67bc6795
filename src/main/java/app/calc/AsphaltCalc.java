/*
 * Defines the asphalt screen: a diagram, length, width and depth inputs, and two computed outputs
 * for weight and volume.
 */
package app.calc;

public class AsphaltCalc extends CalculatorScreen
{

    @Override
    public void onInit()
    {
        this.title = "Asphalt";
        {
            ValueList images = new ValueList();
            images.items.add("diagram_asphalt_45angleclose.png");
            ValueList captions = new ValueList();
            captions.items.add("Angled View");
            this.addDiagram(images, captions);
        }
        this.addNumberInput("Length", new FeetInchesField());
        this.addNumberInput("Width", new FeetInchesField());
        this.addNumberInput("Depth", new FeetInchesField());
        this.addCalculateButton();
        {
            NumericField weight = new WeightField();
            weight.decimals = 2;
            weight.autoPrecision = true;
            this.addOptionInput("Weight", weight);
        }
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
        // Input and output indexes follow the order in which onInit adds them. Weight is depth
        // times length times width times the fixed factor 2433.03, and volume is the same product
        // without it. For example, 10 by 10 by 0.5 gives volume 50 and weight 121651.5.
        this.getVariableInput(0).setValue(this.getInputValue(2) * (this.getInputValue(0) * this.getInputValue(1)) * 2433.03);
        this.getVariableInput(1).setValue(this.getInputValue(2) * (this.getInputValue(0) * this.getInputValue(1)));
    }
}
