/*
 * Trench excavation screen. From pipe length and diameter, trench depth, wall angle and base width
 * it computes three volumes. The first is the excavated volume. The second is that volume times
 * the chosen excavation material's factor. The third is the volume left around the pipe, times the
 * backfill material's factor. Both material selectors share one list of names and factors, and the
 * backfill list adds None.
 */
package app.calc;

import app.util.UiBuilders;

public class TrenchCalculator extends CalculatorScreen {
    @Override
    public void onInit() {
        this.title = "Trench Excavation";
        ValueList files = new ValueList();
        files.items.add("diagram_excavation_pipe_front.png");
        files.items.add("diagram_excavation_pipe_front_labelled.png");
        ValueList labels = new ValueList();
        labels.items.add("Front View");
        labels.items.add("Labelled");
        addDiagram(files, labels);
        addNumberInput("Pipe Length", new FeetInchesField());
        addNumberInput("Pipe Diameter", new FeetInchesField());
        addNumberInput("Excavation Depth", new FeetInchesField());
        IntegerField angle = new IntegerField();
        angle.minValue = 0;
        angle.maxValue = 360;
        angle.enabled = true;
        angle.suffix = "\u00ba";
        addNumberInput("Excavation Angle", angle);
        FeetInchesField width = new FeetInchesField();
        width.enabled = true;
        addNumberInput("Excavation Width", width);
        addNumberInput("Excavation Material", new UnitSelectorField());
        addNumberInput("Backfill Material", new UnitSelectorField());
        addCalculateButton();
        VolumeCalculator excavated = new VolumeCalculator();
        excavated.decimals = 2;
        excavated.autoPrecision = true;
        addOptionInput("Volume", excavated);
        addSectionHeader("Excavated material (with swell)");
        VolumeCalculator swell = new VolumeCalculator();
        swell.decimals = 2;
        swell.autoPrecision = true;
        addOptionInput("Volume", swell);
        addSectionHeader("Backfill material (with compaction)");
        VolumeCalculator compaction = new VolumeCalculator();
        compaction.decimals = 2;
        compaction.autoPrecision = true;
        addOptionInput("Volume", compaction);
        // Material names and their factors, separated by "::"
        String materials = new StringBuilder()
                .append("Clay, Natural Red::Clay and Gravel, Dry::Clay and Gravel, Wet::Earth, Loam, Dry::Earth, Loam, Wet::Gravel, 1/4 to 2in., Dry::Gravel, 1/4 to 2 in., Wet::Mud, Dry And Wet::Sand, Dry::Sand, Wet::Coral, Class ")
                .append("#").append("2, Soft").toString();
        // The backfill names add None, and its factor list ends with an extra 1, so None leaves
        // the backfill volume unscaled. Each factor list has one value per name.
        String backfillMaterials = UiBuilders.concat("Clay, Natural Red::Clay and Gravel, Dry::Clay and Gravel, Wet::Earth, Loam, Dry::Earth, Loam, Wet::Gravel, 1/4 to 2in., Dry::Gravel, 1/4 to 2 in., Wet::Mud, Dry And Wet::Sand, Dry::Sand, Wet::Coral, Class ",
                "#", "2, Soft::None");
        ((UnitSelectorField) getInput(5)).setOptions(materials, "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67", 3);
        ((UnitSelectorField) getInput(6)).setOptions(backfillMaterials, "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67::1", 3);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // An angle of 90 gives tan(0) = 0 and no sloped wedge; 45 gives tan ≈ 1.
        double tan = CalcUtil.tan(CalcUtil.toRadians((float) (90.0d - getInputValue(3))));
        // The extra volume from the sloped sides is depth² × tan × length.
        double wedgeVolume = getInputValue(2) * (getInputValue(0) * (getInputValue(2) * tan));
        double planArea = getInputValue(0) * getInputValue(4);
        double excavatedVolume = getInputValue(2) * planArea;
        double pipeArea = CalcUtil.pow((float) (getInputValue(1) / 2.0d), 2.0f) * Math.PI;
        double pipeVolume = getInputValue(0) * pipeArea;
        NumericField variableInput = getVariableInput(0);
        // Worked case: length 10, diameter 1, depth 4, angle 45 and width 3 give 4·30 + 160 = 280.
        // The pipe takes π·0.5²·10 ≈ 7.85.
        excavatedVolume += wedgeVolume;
        variableInput.setValue(excavatedVolume);
        // With factor 1.25 this output is 350; with 1.3 the backfill output is 1.3 × (280 − 7.85)
        // ≈ 353.8.
        getVariableInput(1).setValue(getInputValue(5) * excavatedVolume);
        getVariableInput(2).setValue(getInputValue(6) * (excavatedVolume - pipeVolume));
    }
}
