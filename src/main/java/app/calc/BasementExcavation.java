/*
 * Estimates a basement dig: the footprint is widened by a workspace on each side, a sloped band
 * set by the angle is added, and both are taken at the given depth. From that volume it reports
 * the raw volume and the volume times the chosen excavation material's swell factor. It also
 * reports the backfill volume, which is the excavation minus the building, times the backfill
 * material's factor. onInit attaches material names and factors to number inputs 5 and 6, and
 * onInputsChanged reads all seven inputs by position.
 */
package app.calc;

public class BasementExcavation extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Basement Excavation";

        // Front view (1st page)
        ValueList imageFilenames = new ValueList();
        imageFilenames.items.add("diagram_excavation_basement_front.png");
        imageFilenames.items.add("diagram_excavation_basement_front_labelled.png");

        ValueList imageCaptions = new ValueList();
        imageCaptions.items.add("Front View");
        imageCaptions.items.add("Labelled");

        addDiagram(imageFilenames, imageCaptions);
        addNumberInput("Building Width", new FeetInchesField());
        addNumberInput("Building Length", new FeetInchesField());
        addNumberInput("Excavation Depth", new FeetInchesField());
        IntegerField angle = new IntegerField();
        angle.minValue = 0;
        angle.maxValue = 360;
        angle.enabled = true;
        angle.suffix = "\u00ba";
        addNumberInput("Excavation Angle", angle);
        FeetInchesField workspace = new FeetInchesField();
        workspace.enabled = true;
        addNumberInput("Workspace Width", workspace);
        addNumberInput("Excavation Material", new UnitSelectorField());
        addNumberInput("Backfill Material", new UnitSelectorField());
        addCalculateButton();
        VolumeCalculator volume;
        volume = new VolumeCalculator();
        volume.decimals = 2;
        volume.autoPrecision = true;
        addOptionInput("Volume", volume);
        addSectionHeader("Excavated material (with swell)");
        VolumeCalculator excavatedVolume;
        excavatedVolume = new VolumeCalculator();
        excavatedVolume.decimals = 2;
        excavatedVolume.autoPrecision = true;
        addOptionInput("Volume", excavatedVolume);
        addSectionHeader("Backfill material (with compaction)");
        VolumeCalculator backfillVolume;
        backfillVolume = new VolumeCalculator();
        backfillVolume.decimals = 2;
        backfillVolume.autoPrecision = true;
        addOptionInput("Volume", backfillVolume);
        // Names and factors pair by position in "::"-separated lists, so each name list must keep
        // the same length and order as its factor list (11 for excavation, 12 for backfill).
        String ex = "Clay, Natural Red::" +
                "Clay and Gravel, Dry::" +
                "Clay and Gravel, Wet::" +
                "Earth, Loam, Dry::" +
                "Earth, Loam, Wet::" +
                "Gravel, 1/4 to 2in., Dry::" +
                "Gravel, 1/4 to 2 in., Wet::" +
                "Mud, Dry And Wet::" +
                "Sand, Dry::" +
                "Sand, Wet::" +
                "Coral, Class #2, Soft";
        String bf = "Clay, Natural Red::" +
                "Clay and Gravel, Dry::" +
                "Clay and Gravel, Wet::" +
                "Earth, Loam, Dry::" +
                "Earth, Loam, Wet::" +
                "Gravel, 1/4 to 2in., Dry::" +
                "Gravel, 1/4 to 2 in., Wet::" +
                "Mud, Dry And Wet::" +
                "Sand, Dry::" +
                "Sand, Wet::" +
                "Coral, Class #2, Soft::None";
        String swell = "1.3::" +
                "1.34::" +
                "1.34::" +
                "1.25::" +
                "1.24::" +
                "1.12::" +
                "1.13::" +
                "1.21::" +
                "1.13::" +
                "1.14::" +
                "1.67";
        // The extra trailing factor 1 pairs with "None", which leaves the backfill volume
        // unscaled.
        String comp = "1.3::" +
                "1.34::" +
                "1.34::" +
                "1.25::" +
                "1.24::" +
                "1.12::" +
                "1.13::" +
                "1.21::" +
                "1.13::" +
                "1.14::" +
                "1.67::" +
                "1";
        // getInput indexes number inputs in the order they were added, so 5 and 6 are the two
        // material selectors; reordering the addNumberInput calls breaks this.
        UnitSelectorField unit = (UnitSelectorField) getInput(5);
        unit.setOptions(ex, swell, 3);
        unit = (UnitSelectorField) getInput(6);
        unit.setOptions(bf, comp, 3);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // depth × tan(90° − angle) is the horizontal run of the sloped wall; an angle of 90° gives
        // 0 (vertical), and smaller angles widen it.
        double slopeRun = (getInputValue(2) * CalcUtil.tan(CalcUtil.toRadians((float) (90 - getInputValue(3)))));
        double volume;
        volume = (slopeRun * ((getInputValue(4) * 2) + getInputValue(1)))
                * getInputValue(2);
        // Example: width 30, length 40, depth 8, workspace 2 and angle 45° give a slope run of 8,
        // a sloped term of 8 × 44 × 8 = 2816 and a box term of 34 × 44 × 8 = 11968, for a total of
        // 14784. The building's 30 × 40 × 8 = 9600 is subtracted only for backfill.
        volume += ((((getInputValue(4) * 2) + getInputValue(0)) * ((getInputValue(4) * 2) + getInputValue(1))) * getInputValue(2));
        double buildingVolume = getInputValue(0) * getInputValue(1) * getInputValue(2);
        getVariableInput(0).setValue( volume);
        // The selector's value here is the factor paired with the chosen material.
        getVariableInput(1).setValue(volume * getInputValue(5));
        getVariableInput(2).setValue( ((volume - buildingVolume) * getInputValue(6)));
    }
}
