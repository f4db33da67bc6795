/*
 * Works out a length × width × depth volume, bag counts for five premixed bag sizes and, when
 * input 3 is above zero, a total rebar length. The index-based reads follow the order set in
 * onInit: length 0, width 1, depth 2, rebar choice 3, spacings 4 and 5. Results run volume 0, bag
 * counts 1 to 5 and rebar 6. hasMissingValues sets the spacing fields' enabled flags before
 * deferring to the base check.
 */
package app.calc;

public class ConcreteVolumePage extends CalculatorScreen {
    @Override
    public boolean hasMissingValues() {
        // Both spacing inputs get the same enabled flag from input 3: a value above zero clears
        // it, while zero or below sets it.
        boolean spacingEnabled;
        if (CalcUtil.greaterApprox(getInputValue(3), 0.000000)) {
            NumericField widthSpacing = getInput(4);
            spacingEnabled = false;
            widthSpacing.enabled = false;
        } else {
            NumericField widthSpacing = getInput(4);
            spacingEnabled = true;
            widthSpacing.enabled = true;
        }
        getInput(5).enabled = spacingEnabled;
        return super.hasMissingValues();
    }

    @Override
    public void onInit() {
        title = "Concrete Volume";
        ValueList diagrams = new ValueList();
        diagrams.items.add("diagram_rebar_concrete_45angle.png");
        ValueList diagramTitles = new ValueList();
        diagramTitles.items.add("Angled View");
        addDiagram(diagrams, diagramTitles);
        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Width", new FeetInchesField());
        addNumberInput("Depth", new FeetInchesField());
        addNumberInput("Calculate Rebar?", new UnitSelectorField());
        FeetInchesField widthSpacing = new FeetInchesField();
        widthSpacing.setMetric(true);
        addNumberInput("Rebar spacing\nalong width", widthSpacing);
        FeetInchesField lengthSpacing = new FeetInchesField();
        lengthSpacing.setMetric(true);
        addNumberInput("Rebar spacing\nalong length", lengthSpacing);
        addCalculateButton();
        NumericField volume = new VolumeCalculator();
        volume.decimals = 2;
        volume.autoPrecision = true;
        addOptionInput("Volume", volume);
        addOptionInput("60lb bags premixed", new IntegerField());
        addOptionInput("80lb bags premixed", new IntegerField());
        addOptionInput("10kg bags premixed", new IntegerField());
        addOptionInput("25kg bags premixed", new IntegerField());
        addOptionInput("50kg bags premixed", new IntegerField());
        addOptionInput("Rebar required", new FeetInchesField());
        UnitSelectorField rebarRequired = (UnitSelectorField) getInput(3);
        // Yes maps to 1 and No to 0, which is what the greaterApprox checks on input 3 test
        // against.
        rebarRequired.setOptions("Yes::No", "1::0", 1);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double volume = getInputValue(0) * getInputValue(1);
        volume = volume * (getInputValue(2));
        // cubic metres to cubic yards
        double volumeYards = 1.30795062 * volume;
        // When rebar is off this stays 0, so result 6 is written as 0 rather than left holding an
        // earlier total.
        double totalRebar = 0.000000;
        if (CalcUtil.greaterApprox(getInputValue(3), 0.000000)) {
            // One bar per width spacing plus one, each a full length long, then the same the other
            // way. Example: width 4, spacing 0.5, length 10 gives (8 + 1) × 10 = 90; length
            // spacing 0.5 gives (20 + 1) × 4 = 84, for a total of 174. A zero spacing is not
            // guarded.
            double rebarLength = getInputValue(1) / getInputValue(4) + 1;
            rebarLength = rebarLength * getInputValue(0);
            double rebarWidth = getInputValue(0) / getInputValue(5) + 1;
            rebarWidth = rebarWidth * getInputValue(1);
            totalRebar = rebarLength + rebarWidth;
        }
        NumericField volumeField = getVariableInput(0);
        volumeField.setValue(volume);
        NumericField bags60Field = getVariableInput(1);
        // Each bag count multiplies the cubic-yard figure by a fixed factor and divides by the bag
        // size. Example: 1 m³ is 1.308 yd³, giving 3600 × 1.308 / 60 ≈ 78.5 bags of 60 lb and ≈
        // 58.9 bags of 80 lb.
        bags60Field.setValue(3600 * volumeYards / 60);
        NumericField bags80Field = getVariableInput(2);
        bags80Field.setValue(3600 * volumeYards / 80);
        NumericField bags10kgField = getVariableInput(3);
        // The metric sizes share one factor, so 1 m³ gives about 213.6, 85.4 and 42.7 bags of 10,
        // 25 and 50 kg.
        bags10kgField.setValue(1632.932532 * volumeYards / 10);
        NumericField bags25kgField = getVariableInput(4);
        bags25kgField.setValue(1632.932532 * volumeYards / 25);
        NumericField bags50kgField = getVariableInput(5);
        bags50kgField.setValue(1632.932532 * volumeYards / 50);
        setInputValue(6, totalRebar);
    }
}
