/*
 * Sizes a pit with sloped sides. From the base width and length, the depth and the side angle, it
 * works out the surface width and length and then the volume between base and surface. That volume
 * is also scaled by factors picked for the excavated and backfill materials. Reads follow the
 * onInit order: inputs width 0, length 1, depth 2, angle 3, materials 4 and 5. Results are surface
 * width 0, surface length 1, volume 2, excavated 3 and backfill 4.
 */
package app.calc;

public class ExcavationPage extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Excavation";
        ValueList diagrams = new ValueList();
        diagrams.items.add("diagram_excavation_front.png");
        diagrams.items.add("diagram_excavation_front_labelled.png");
        ValueList diagramTitles = new ValueList();
        diagramTitles.items.add("Front View");
        diagramTitles.items.add("Labelled");
        addDiagram(diagrams, diagramTitles);
        addNumberInput("Width", new FeetInchesField());
        addNumberInput("Length", new FeetInchesField());
        addNumberInput("Depth", new FeetInchesField());
        IntegerField angle = new IntegerField();
        angle.minValue = 0;
        angle.maxValue = 360;
        angle.enabled = true;
        angle.suffix = "\u00ba";
        addNumberInput("Angle", angle);
        addNumberInput("Excavation Material", new UnitSelectorField());
        addNumberInput("Backfill Material", new UnitSelectorField());
        addCalculateButton();
        NumericField surfaceWidth = new FeetInchesField();
        surfaceWidth.decimals = 2;
        addOptionInput("Surface Width", surfaceWidth);
        NumericField surfaceLength = new FeetInchesField();
        surfaceLength.decimals = 2;
        addOptionInput("Surface Length", surfaceLength);
        NumericField volume = new VolumeCalculator();
        volume.decimals = 2;
        volume.autoPrecision = true;
        addOptionInput("Volume", volume);
        addSectionHeader("Excavated material (with swell)");
        NumericField excavatedVolume = new VolumeCalculator();
        excavatedVolume.decimals = 2;
        excavatedVolume.autoPrecision = true;
        addOptionInput("Volume", excavatedVolume);
        addSectionHeader("Backfill material (with compaction)");
        NumericField backfillVolume = new VolumeCalculator();
        backfillVolume.decimals = 2;
        backfillVolume.autoPrecision = true;
        addOptionInput("Volume", backfillVolume);
        // After splitting on "::", names and factors are paired by position. There are eleven of
        // each for excavation and twelve for backfill, whose extra None maps to 1 so the backfill
        // result equals the plain volume.
        String excavatedNames = "Clay, Natural Red::Clay and Gravel, Dry::Clay and Gravel, Wet::Earth, Loam, Dry::Earth, Loam, Wet::Gravel, 1/4 to 2in., Dry::Gravel, 1/4 to 2 in., Wet::Mud, Dry And Wet::Sand, Dry::Sand, Wet::Coral, Class #2, Soft";
        String excavatedVolumes = "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67";
        String backfillNames = "Clay, Natural Red::Clay and Gravel, Dry::Clay and Gravel, Wet::Earth, Loam, Dry::Earth, Loam, Wet::Gravel, 1/4 to 2in., Dry::Gravel, 1/4 to 2 in., Wet::Mud, Dry And Wet::Sand, Dry::Sand, Wet::Coral, Class #2, Soft::None";
        String backfillVolumes = "1.3::1.35::1.38::1.2333::1.23333::1.123::1.123::1.22::1.12::1.14::1.67::1";
        UnitSelectorField excavatedMaterial = (UnitSelectorField) getInput(4);
        excavatedMaterial.setOptions(excavatedNames, excavatedVolumes, 3);
        UnitSelectorField backfillMaterial = (UnitSelectorField) getInput(5);
        backfillMaterial.setOptions(backfillNames, backfillVolumes, 3);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        double topWidth = getInputValue(0);
        // Each side grows by tan(90° − angle) × depth. At 90° the tangent is 0 and the walls are
        // vertical; at 45° it is 1, so width 2 and depth 1 give a top of 4. Angles above 90° make
        // it negative and narrow the top, and as the angle nears 0° it becomes very large.
        topWidth = topWidth + 2 * (CalcUtil.tan(CalcUtil.toRadians((float) (90.000000 - getInputValue(3)))) * getInputValue(2));
        double topLength = getInputValue(1);
        topLength = topLength + 2 * (CalcUtil.tan(CalcUtil.toRadians((float) (90.000000 - getInputValue(3)))) * getInputValue(2));
        double z = getInputValue(2);
        // frustum volume: depth / 3 * (top area + bottom area + sqrt(top area * bottom area))
        double part = topWidth * topLength + getInputValue(0) * getInputValue(1) + CalcUtil.sqrt((float) (getInputValue(1) * getInputValue(0) * topWidth * topLength));
        z = z / 3;
        z = part * z;
        setInputValue(0, topWidth);
        setInputValue(1, topLength);
        NumericField volume = getVariableInput(2);
        volume.setValue(z);
        NumericField excavatedField = getVariableInput(3);
        // The selected material factor multiplies the volume; with factor 1.25, the 12.32 above
        // becomes 15.4.
        excavatedField.setValue(getInputValue(4) * z);
        NumericField backfillField = getVariableInput(4);
        backfillField.setValue(getInputValue(5) * z);
    }
}
