/*
 * Defines a concrete mix screen that takes a required volume plus cement, sand and gravel parts.
 * It fills eight outputs: gross volume, then the volume and weight of cement, sand and gravel,
 * then an estimated water volume. Section headers take no output index, so outputs run 0 to 7 in
 * the order addOptionInput is called.
 */
package app.calc;

public class ConcreteMixCalc extends CalculatorScreen
{

    @Override
    public void onInit()
    {
        this.title = "Concrete Mix Ratio";
        {
            ValueList images = new ValueList();
            images.items.add("diagram_rebar_concrete_45angle.png");
            ValueList captions = new ValueList();
            captions.items.add("Angled View");
            this.addDiagram(images, captions);
        }
        this.addNumberInput("Concrete Required", new VolumeCalculator2());
        this.addNumberInput("Parts Cement", new IntegerField());
        this.addNumberInput("Parts Sand", new IntegerField());
        this.addNumberInput("Parts Gravel", new IntegerField());
        this.addCalculateButton();
        this.addOptionInput("Gross Volume\nw/ Shrinkage", new VolumeCalculator());
        this.addSectionHeader("Cement");
        {
            NumericField volume = new VolumeCalculator();
            volume.decimals = 2;
            volume.autoPrecision = true;
            this.addOptionInput("Volume", volume);
        }
        {
            NumericField weight = new WeightField();
            weight.decimals = 2;
            weight.autoPrecision = true;
            this.addOptionInput("Weight", weight);
        }
        this.addSectionHeader("Sand");
        {
            NumericField volume = new VolumeCalculator();
            volume.decimals = 2;
            volume.autoPrecision = true;
            this.addOptionInput("Volume", volume);
        }
        {
            NumericField weight = new WeightField();
            weight.decimals = 2;
            weight.autoPrecision = true;
            this.addOptionInput("Weight", weight);
        }
        this.addSectionHeader("Gravel");
        {
            NumericField volume = new VolumeCalculator();
            volume.decimals = 2;
            volume.autoPrecision = true;
            this.addOptionInput("Volume", volume);
        }
        {
            NumericField weight = new WeightField();
            weight.decimals = 2;
            weight.autoPrecision = true;
            this.addOptionInput("Weight", weight);
        }
        this.addSectionHeader("Water");
        {
            NumericField volume = new LiquidOutput();
            volume.decimals = 2;
            volume.autoPrecision = true;
            this.addOptionInput("Volume (est.)", volume);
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
        // Gross volume including shrinkage
        double result = this.getInputValue(0) * 1.52;
        // The 1.52 multiplier turns 10 of required concrete into 15.2. Only this gross figure is
        // rescaled by the Units setting; the weight factors below stay the same either way.
        if (CalcUtil.getIntSetting("Units") == 1)
        {
            // Cubic feet to cubic meters
            result *= 0.028316846609230496;
        }
        // Each material's share is its parts over the total. A 1:2:3 mix with gross 15.2 gives
        // cement 15.2 × 1/6 ≈ 2.533, sand ≈ 5.067 and gravel 7.6. With all parts zero, the double
        // division yields NaN for every share.
        double totalParts = this.getInputValue(3) + (this.getInputValue(2) + this.getInputValue(1));
        this.getVariableInput(0).setValue(result);
        this.getVariableInput(1).setValue(this.getInputValue(1) / totalParts * result);
        // Each weight is that material's volume share times its own fixed factor; the gross volume
        // output gets no factor.
        this.getVariableInput(2).setValue(this.getInputValue(1) / totalParts * result * 1537.7719);
        this.getVariableInput(3).setValue(this.getInputValue(2) / totalParts * result);
        this.getVariableInput(4).setValue(this.getInputValue(2) / totalParts * result * 1649.9035);
        this.getVariableInput(5).setValue(this.getInputValue(3) / totalParts * result);
        this.getVariableInput(6).setValue(this.getInputValue(3) / totalParts * result * 1521.8859);
        // Water is half the cement volume scaled by 1000, so the 2.533 cement share above gives
        // about 1266.7.
        this.getVariableInput(7).setValue(this.getInputValue(1) / totalParts * result * 0.5 * 1000.0);
    }
}
