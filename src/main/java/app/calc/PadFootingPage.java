/*
 * Builds a pad footing excavation form and recomputes three volumes whenever its inputs change.
 * onInit registers ten number inputs, and that order fixes the indices 0 to 9 that getInputValue
 * and getInput use later. It then adds three result fields that are read back through
 * getVariableInput 0 to 2. onInputsChanged computes the excavated volume and scales it by the
 * excavation material value. It also scales the excavated volume less the footing and column
 * volume by the backfill material value.
 */
package app.calc;

import app.util.UiBuilders;

public class PadFootingPage extends CalculatorScreen {
   @Override
   public void onInit() {
      title = "Pad Footing Excavation";
      ValueList diagramFiles = new ValueList();
      diagramFiles.items.add("diagram_excavation_pad_front.png");
      diagramFiles.items.add("diagram_excavation_pad_front_labelled.png");
      ValueList diagramLabels = new ValueList();
      diagramLabels.items.add("Front View");
      diagramLabels.items.add("Labelled");
      addDiagram(diagramFiles, diagramLabels);
      addNumberInput("Footing Width", new FeetInchesField());
      addNumberInput("Footing Length", new FeetInchesField());
      addNumberInput("Footing Height", new FeetInchesField());
      addNumberInput("Column Width", new FeetInchesField());
      addNumberInput("Column Length", new FeetInchesField());
      addNumberInput("Excavation Depth", new FeetInchesField());
      // The angle is limited to 0 through 360 degrees and sits at input index 6.
      IntegerField angleField = new IntegerField();
      angleField.minValue = 0;
      angleField.maxValue = 360;
      angleField.enabled = true;
      angleField.suffix = "º";
      addNumberInput("Excavation Angle", angleField);
      NumericField workspaceField = new FeetInchesField();
      workspaceField.enabled = true;
      addNumberInput("Workspace Width", workspaceField);
      // These two selectors are indices 8 and 9, and the casts at the end of onInit depend on this
      // registration order.
      addNumberInput("Excavation Material", new UnitSelectorField());
      addNumberInput("Backfill Material", new UnitSelectorField());
      addCalculateButton();
      // Result fields 0, 1 and 2, in getVariableInput order, hold the excavated, swelled and
      // compacted volume.
      NumericField excavatedVolume = new VolumeCalculator();
      excavatedVolume.decimals = 2;
      excavatedVolume.autoPrecision = true;
      addOptionInput("Volume", excavatedVolume);
      addSectionHeader("Excavated material (with swell)");
      NumericField backfillVolume = new VolumeCalculator();
      backfillVolume.decimals = 2;
      backfillVolume.autoPrecision = true;
      addOptionInput("Volume", backfillVolume);
      addSectionHeader("Backfill material (with compaction)");
      NumericField compactedVolume = new VolumeCalculator();
      compactedVolume.decimals = 2;
      compactedVolume.autoPrecision = true;
      addOptionInput("Volume", compactedVolume);
      // Names are separated by '::' and pair by position with the factor list passed to
      // setOptions, eleven of each; the backfill selector gets one more name and a matching factor
      // of 1.
      String materialList = "Clay, Natural Red::Clay and Gravel, Dry::Clay and Gravel, Wet::Earth, Loam, Dry::Earth, Loam, Wet::Gravel, 1/4 to 2in., Dry::Gravel, 1/4 to 2 in., Wet::Mud, Dry And Wet::Sand, Dry::Sand, Wet::Coral, Class " + '#' + "2, Soft";
      String materialListUtil = UiBuilders.concat("Clay, Natural Red::Clay and Gravel, Dry::Clay and Gravel, Wet::Earth, Loam, Dry::Earth, Loam, Wet::Gravel, 1/4 to 2in., Dry::Gravel, 1/4 to 2 in., Wet::Mud, Dry And Wet::Sand, Dry::Sand, Wet::Coral, Class ", "#", "2, Soft::None");
      ((UnitSelectorField)getInput(8)).setOptions(materialList, "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67", 3);
      ((UnitSelectorField)getInput(9)).setOptions(materialListUtil, "1.3::1.34::1.34::1.25::1.24::1.12::1.13::1.21::1.13::1.14::1.67::1", 3);
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      double angleVal = getInputValue(5);
      // This is depth times tan(90° minus angle), so at 90° the tangent is 0 and the sloped extra
      // drops out.
      double excavationSlopeFactor = angleVal * CalcUtil.tan(CalcUtil.toRadians((float)(90.0D - getInputValue(6))));
      double angleWidth = (getInputValue(1) + getInputValue(7) * 2.0D) * excavationSlopeFactor;
      double angleLength = getInputValue(5) * angleWidth;
      double val1 = getInputValue(0) + getInputValue(7) * 2.0D;
      // This is the footing's plan area widened by the workspace on each side; for example, 4 by 4
      // with 1 of workspace gives 6 by 6, which is 36.
      double angleHeight = (getInputValue(1) + getInputValue(7) * 2.0D) * val1;
      double angleDepth = getInputValue(5) * angleHeight;
      double footingWidth = getInputValue(0) * getInputValue(1);
      double footingLength = getInputValue(2) * footingWidth;
      double footingHeight = getInputValue(3);
      // footingLength is footing width times length times height, and footingDepth is the column's
      // plan area.
      double footingDepth = getInputValue(4) * footingHeight;
      // This is the footing volume plus the column from the footing top up to the excavation
      // depth.
      double footingAngle = (getInputValue(5) - getInputValue(2)) * footingDepth + footingLength;
      NumericField excavatedVolume = getVariableInput(0);
      // This is depth times the widened area plus the slope term; for example, depth 3, 6 by 6 and
      // 90° gives 3 × 36 = 108.
      double excavatedVolumeVal = angleDepth + angleLength;
      excavatedVolume.setValue(excavatedVolumeVal);
      NumericField swellVolume = getVariableInput(1);
      double swellVolumeVal = getInputValue(8) * excavatedVolumeVal;
      swellVolume.setValue(swellVolumeVal);
      NumericField compactVolume = getVariableInput(2);
      // The backfill fills the excavation less the concrete, scaled by the backfill selector's
      // value.
      double compactVolumeVal = getInputValue(9) * (excavatedVolumeVal - footingAngle);
      compactVolume.setValue(compactVolumeVal);
   }
}
