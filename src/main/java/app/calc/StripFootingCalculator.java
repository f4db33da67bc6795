/*
 * Strip footing excavation estimator. Its ten inputs, in index order, are footing width, length
 * and height, wall width and length, depth, angle, workspace, excavation material and backfill
 * material. onInputsChanged writes the dug volume, the swelled volume and the compacted backfill.
 * The backfill subtracts both the footing, at its own height, and the wall that rises from the
 * footing top to the excavation depth. The material selectors are inputs 8 and 9 and are loaded
 * after every field has been added.
 */
package app.calc;

import app.util.UiBuilders;

public class StripFootingCalculator extends CalculatorScreen {
	
	@Override
	public void onInit(){

        title = "Strip Footing Excavation";

		ValueList images = new ValueList();
		images.items.add("diagram_excavation_strip_front.png");
		images.items.add("diagram_excavation_strip_front_labelled.png");
        ValueList labels = new ValueList();
        labels.items.add("Front View");
        labels.items.add("Labelled");

        addDiagram(images, labels);

        addNumberInput("Strip Footing Width", new FeetInchesField());
        addNumberInput("Strip Footing Length", new FeetInchesField());
        addNumberInput("Strip Footing Height", new FeetInchesField());

        addNumberInput("Wall Width", new FeetInchesField());
        addNumberInput("Wall Length", new FeetInchesField());
        addNumberInput("Excavation Depth", new FeetInchesField());

        IntegerField angle = new IntegerField();
        angle.minValue = 0;
        angle.maxValue = 360;
        angle.enabled = true;
        angle.suffix = "º";
        addNumberInput("Excavation Angle", angle);

        NumericField width = new FeetInchesField();
        width.enabled = true;
        addNumberInput("Workspace Width", width);

        addNumberInput("Excavation Material", new UnitSelectorField());
        addNumberInput("Backfill Material", new UnitSelectorField());

		addCalculateButton();

        VolumeCalculator volume = new VolumeCalculator();
        volume.decimals = 2;
        volume.autoPrecision = true;
        addOptionInput("Volume", volume);

        addSectionHeader("Excavated material (with swell)");

        VolumeCalculator excavatedVolume = new VolumeCalculator();
        excavatedVolume.decimals = 2;
        excavatedVolume.autoPrecision = true;
        addOptionInput("Volume", excavatedVolume);

        addSectionHeader("Backfill material (with compaction)");

        VolumeCalculator backfillVolume = new VolumeCalculator();
        backfillVolume.decimals = 2;
        backfillVolume.autoPrecision = true;
        addOptionInput("Volume", backfillVolume);

        // The same eleven names as the footing screen, paired with the factors by position; the
        // last name ends up as "Coral, Class #2, Soft".
        String materials = "Clay, Natural Red"
                + "::" +
                "Clay and Gravel, Dry"
                + "::" +
                "Clay and Gravel, Wet"
                + "::" +
                "Earth, Loam, Dry"
                + "::" +
                "Earth, Loam, Wet"
                + "::" +
                "Gravel, 1/4 to 2in., Dry"
                + "::" +
                "Gravel, 1/4 to 2 in., Wet"
                + "::" +
                "Mud, Dry And Wet"
                + "::" +
                "Sand, Dry"
                + "::" +
                "Sand, Wet"
                + "::" +
                "Coral, Class ";

        String excavatedMaterials = materials + "#" + "2, Soft";

        // The backfill list adds None with a factor of 1, which leaves the backfill volume
        // unscaled.
        String backfillMaterials = UiBuilders.concat(materials, "#", "2, Soft::None");

        // Excavated material names with their swell factors
        ((UnitSelectorField)getInput(8)).setOptions(excavatedMaterials,
                "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67",
                3);

        // Backfill material names with their factors, plus "None"
        ((UnitSelectorField)getInput(9)).setOptions(backfillMaterials,
                "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67::1",
                3);

    }
    
    @Override
    public void reset(){

        super.reset();

	}

    @Override
    public void onInputsChanged() {

        // Side spread is the depth (input 5) times CalcUtil.tan of (90 − angle); with depth 3 and
        // angle 45, a tangent of 1 gives 3.
        double sideHeight = getInputValue(5)*CalcUtil.tan(CalcUtil.toRadians((float)(90 - getInputValue(6))));
        // Sloped area along the length, with the workspace added at both ends: 3 × (10 + 2) = 36
        // for length 10 and workspace 1.
        double topSideArea = sideHeight*(getInputValue(1)+getInputValue(7)*2);
        // Multiplied by the depth: 36 × 3 = 108.
        double topSideVolume = topSideArea*getInputValue(5);

        // Pit widened by the workspace on every side; width 2, length 10, workspace 1 and depth 3
        // give 4 × 12 × 3 = 144.
        double topExcavatedVolume = ((getInputValue(0)+getInputValue(7)*2)*(getInputValue(1)+getInputValue(7)*2))*getInputValue(5);

        // Footing at its own height (input 2): 2 × 10 × 1 = 20.
        double topFootingVolume = (getInputValue(0)*getInputValue(1))*getInputValue(2);

		// Wall from the footing top up to the excavation depth; a wall of 1 × 10 over 3 − 1 gives
		// 20. A footing taller than the depth makes this term negative.
		double earthFootingVolume = (getInputValue(3)*getInputValue(4))*(getInputValue(5)-getInputValue(2));
        double allFootingVolume = topFootingVolume + earthFootingVolume;

        VolumeCalculator volume = (VolumeCalculator)getVariableInput(0);
        // Dug total in the example: 144 + 108 = 252.
        double volumeTotal = topExcavatedVolume + topSideVolume;
		volume.setValue(volumeTotal);

        // Use the swell value
        NumericField volumeSwell = getVariableInput(1);
		// The excavation factor is applied here; 1.25 turns 252 into 315.
		volumeSwell.setValue(volumeTotal * (getInputValue(8)));

        // Use the compaction value for the volume left around the footing and wall
        VolumeCalculator volumeCompact = (VolumeCalculator)getVariableInput(2);
		// With footing plus wall at 40, (252 − 40) × 1.3 = 275.6.
		volumeCompact.setValue((volumeTotal - allFootingVolume) * getInputValue(9));
    }

}
