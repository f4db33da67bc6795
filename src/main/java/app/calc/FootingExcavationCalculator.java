/*
 * Footing excavation estimator. Its seven inputs, in index order, are footing width, footing
 * length, excavation depth, angle, workspace width, excavation material and backfill material.
 * onInputsChanged turns them into the total dug volume, that volume times the excavation
 * material's factor, and the volume left around the footing times the backfill factor. onInit adds
 * every field first and loads the two material selectors last, so getInput(5) and getInput(6)
 * resolve to those selectors.
 */
package app.calc;

import app.util.UiBuilders;

public class FootingExcavationCalculator extends CalculatorScreen {
	
	@Override
	public void onInit(){

        title = "Footing Excavation";

        ValueList images = new ValueList();
        images.items.add("diagram_excavation_footing_front.png");
        images.items.add("diagram_excavation_footing_front_labelled.png");

        ValueList labels = new ValueList();
        labels.items.add("Front View");
        labels.items.add("Labelled");

        addDiagram(images, labels);

        addNumberInput("Footing Width", new FeetInchesField());
        addNumberInput("Footing Length", new FeetInchesField());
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

        // Eleven material names joined with "::". The last one is completed below as "Coral, Class
        // #2, Soft", and each factor list pairs with these names by position.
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

        // The backfill list adds a twelfth option, None, whose factor of 1 leaves the backfill
        // volume unscaled.
        String backfillMaterials = UiBuilders.concat(materials, "#", "2, Soft::None");

        // Excavated material names with their swell factors
        ((UnitSelectorField)getInput(5)).setOptions(excavatedMaterials,
                "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67",
                3);

        // Backfill material names with their factors, plus "None"
        ((UnitSelectorField)getInput(6)).setOptions(backfillMaterials,
                "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67::1",
                3);

    }
    
    @Override
    public void reset(){

        super.reset();

	}

    @Override
    public void onInputsChanged() {

        // Horizontal spread of a sloped side: depth times CalcUtil.tan of (90 minus the angle). At
        // an angle of 45 the argument is also 45, so with a tangent of 1 and a depth of 2 the
        // spread is 2.
        double sideHeight = getInputValue(2) * CalcUtil.tan(CalcUtil.toRadians((float)(90 - getInputValue(3))));
        // Sloped strip area along the length, with the workspace added at both ends; e.g. spread
        // 2, length 10 and workspace 1 give 2 × 12 = 24.
        double topSideArea = sideHeight*(getInputValue(1)+getInputValue(4)*2);
        // Multiplied by the depth again, so the example gives 48.
        double topSideVolume = topSideArea*getInputValue(2);

        // Rectangular pit widened by the workspace on every side; width 4, length 10, workspace 1
        // and depth 2 give 6 × 12 × 2 = 144.
        double topExcavatedVolume = ((getInputValue(0)+getInputValue(4)*2)*(getInputValue(1)+getInputValue(4)*2))*getInputValue(2);

        // The footing volume takes the excavation depth as its height; the example gives 4 × 10 ×
        // 2 = 80.
        double topFootingVolume = (getInputValue(0)*getInputValue(1))*getInputValue(2);

        VolumeCalculator volume = (VolumeCalculator)getVariableInput(0);
        // Total dug volume, 144 + 48 = 192 in the example.
        double volumeTotal = topExcavatedVolume + topSideVolume;
		volume.setValue(volumeTotal);

        // Use the swell value
        NumericField volumeSwell = getVariableInput(1);
        // Input 5 supplies the chosen material's factor; dry loam's 1.25 turns 192 into 240.
        volumeSwell.setValue(volumeTotal * getInputValue(5));

        VolumeCalculator volumeCompact = (VolumeCalculator)getVariableInput(2);
        // Backfill is the dug volume minus the footing, scaled by the backfill factor: (192 − 80)
        // × 1.3 = 145.6, while None leaves it at 112.
        volumeCompact.setValue((volumeTotal - topFootingVolume) * getInputValue(6));
	}

}
