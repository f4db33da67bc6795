package app.calc;

public class AsphaltCalc extends CalculatorScreen
{

    @Override
    public void onInit()
    {
        this.title = "Asphalt";
        {
            ValueList p0 = new ValueList();
            p0.items.add("diagram_asphalt_45angleclose.png");
            ValueList p1 = new ValueList();
            p1.items.add("Angled View");
            this.addDiagram(p0, p1);
        }
        this.addNumberInput("Length", new FeetInchesField());
        this.addNumberInput("Width", new FeetInchesField());
        this.addNumberInput("Depth", new FeetInchesField());
        this.addCalculateButton();
        {
            NumericField p0 = new WeightField();
            ((NumericField)(p0)).decimals = 2;
            ((NumericField)(p0)).autoPrecision = true;
            this.addOptionInput("Weight", p0);
        }
        {
            NumericField p0 = new VolumeCalculator();
            ((NumericField)(p0)).decimals = 2;
            ((NumericField)(p0)).autoPrecision = true;
            this.addOptionInput("Volume", p0);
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
        // Weight is the volume (depth × length × width) times 2433.03. For example, 10 × 2 × 0.5 =
        // 10 gives 24330.3.
        this.getVariableInput(0).setValue(this.getInputValue(2) * (this.getInputValue(0) * this.getInputValue(1)) * 2433.03);
        this.getVariableInput(1).setValue((double)(this.getInputValue(2)) * (double)(this.getInputValue(0) * this.getInputValue(1)));
    }
}
