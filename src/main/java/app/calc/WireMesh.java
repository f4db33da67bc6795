/*
 * Estimates wire-mesh rolls for a slab: the slab area is divided by each roll's usable area after
 * lap, raised by a wastage percentage and rounded up to whole rolls. The slab area is also
 * reported on its own.
 */
package app.calc;

public class WireMesh extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Wire Mesh";

        ValueList imageFilenames = new ValueList();
        imageFilenames.items.add("diagram_rebar_wiremesh_45angle.png");

        ValueList imageCaptions = new ValueList();
        imageCaptions.items.add("Angled View");

        addDiagram(imageFilenames, imageCaptions);
        addSectionHeader("Slab");
        addNumberInput("Slab length", new FeetInchesField());
        addNumberInput("Slab width", new FeetInchesField());
        addSectionHeader("Wire mesh");
        addNumberInput("Mesh roll length", new FeetInchesField());
        addNumberInput("Mesh roll width", new FeetInchesField());
        FeetInchesField lap = new FeetInchesField();
        lap.setMetric(true);
        addNumberInput("Lap", lap);
        IntegerField wastage = new IntegerField();
        wastage.minValue = 0;
        wastage.maxValue = 100;
        wastage.sourceValue = 10.0;
        wastage.enabled = true;
        wastage.suffix = "%";
        addNumberInput("Wastage", wastage);
        addCalculateButton();
        AreaField area;
        area = new AreaField();
        area.decimals = 2;
        addOptionInput("Area", area);
        IntegerField b;
        b = new IntegerField();
        b.decimals = 1;
        addOptionInput("Rolls", b);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double wastage = getInputValue(5);
        wastage = (wastage * 0.01) + 1;
        double slabArea = getInputValue(0) * getInputValue(1);
        // The lap is taken off both the roll length and the roll width.
        double meshArea = (getInputValue(2) - getInputValue(4))
                * (getInputValue(3) - getInputValue(4));
        // Example: a 20 × 30 slab is 600, a 10.5 × 10.5 roll with lap 0.5 gives 100 usable, and
        // 10% wastage gives 6 × 1.1 = 6.6, which becomes 7.
        double total = (slabArea / meshArea) * wastage;
        // Round a fractional roll count up to the next whole roll
        if (!CalcUtil.equalsApprox(total, CalcUtil.round((float) total))) {
            total = CalcUtil.floorToLong((float) total) + 1.0;
        }
        getVariableInput(0).setValue(getInputValue(0) * getInputValue(1));
        getVariableInput(1).setValue(total);
    }
}
