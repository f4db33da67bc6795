/*
 * Estimates asphalt hot-mix weight and volume, plus base and subbase volumes, for a rectangular
 * paved area. onInit adds seven inputs in this order: width, length, asphalt thickness, density,
 * base thickness, subbase thickness and a wastage percent. It then adds four outputs: weight,
 * volume, base volume and subbase volume. onInputsChanged reads inputs and writes outputs purely
 * by these indexes, so reordering the add calls breaks the mapping.
 */
package app.calc;

public class PavingScreen extends CalculatorScreen {
   @Override
   public void onInit() {
      title = "Paving";

      ValueList diagrams = new ValueList();
      diagrams.items.add("diagram_paving_45angle.png");
      diagrams.items.add("diagram_paving_45angle_labelled.png");
      ValueList diagramLabels = new ValueList();
      diagramLabels.items.add("Angled View");
      diagramLabels.items.add("Labelled");
      addDiagram(diagrams, diagramLabels);

      addNumberInput("Width", new FeetInchesField());
      addNumberInput("Length", new FeetInchesField());
      addNumberInput("Asphalt thickness", new FeetInchesField());

      NumericField density = new IntegerField();
      // The density starts at 150 until the user changes it.
      density.sourceValue = 150.0;
      density.suffix = " lbs/ft3";
      addNumberInput("Asphalt base weight\n(lbs/ft3)", density);
      addNumberInput("Base thickness", new FeetInchesField());
      addNumberInput("Subbase thickness", new FeetInchesField());
      IntegerField percent = new IntegerField();
      // The percent is limited to 0 to 100 and defaults to 40.
      percent.minValue = 0;
      percent.maxValue = 100;
      percent.sourceValue = 40.0;
      percent.enabled = true;
      percent.suffix = "%";

      addNumberInput("Base/Subbase\ncompaction & wastage", percent);
      addCalculateButton();
      addSectionHeader("Asphalt hot mix");
      NumericField weightOut;
      weightOut = new WeightField();
      weightOut.decimals = 2;
      weightOut.autoPrecision = true;
      addOptionInput("Weight", weightOut);

      NumericField volumeOut;
      volumeOut = new VolumeCalculator();
      volumeOut.decimals = 2;
      volumeOut.autoPrecision = true;
      addOptionInput("Volume", volumeOut);
      addSectionHeader("Base");
      NumericField baseVolOut;
      baseVolOut = new VolumeCalculator();
      baseVolOut.decimals = 2;
      baseVolOut.autoPrecision = true;
      addOptionInput("Volume", baseVolOut);
      addSectionHeader("Subbase");
      NumericField subVolOut;
      subVolOut = new VolumeCalculator();
      subVolOut.decimals = 2;
      subVolOut.autoPrecision = true;
      addOptionInput("Volume", subVolOut);
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onInputsChanged() {
      // Turns the percent into a multiplier: 40 becomes 0.4 + 1 = 1.4. Only the base and subbase
      // volumes use it.
      double wPercent = getInputValue(6);
      wPercent = wPercent * .01;
      wPercent = wPercent + 1;
      NumericField weightOut = getVariableInput(0);
      double width = getInputValue(2);
      // The asphalt volume is input 0 × input 2 × input 1, the three dimensions. Example: 10 ×
      // 0.25 × 20 = 50.
      double enter4height = getInputValue(0);
      double planarVolume = enter4height * width;
      double volume = getInputValue(1) * planarVolume;
      double weight = getInputValue(3) * volume;
      double kgPerCubicFeet = 16.0185;
      // The weight is density × volume × 16.0185. Example: 150 × 50 = 7500, and × 16.0185 =
      // 120138.75.
      weight = weight * kgPerCubicFeet;
      weightOut.setValue(weight);

      NumericField volOut = getVariableInput(1);
      // The same asphalt volume product is recomputed here for output 1 without the wastage
      // multiplier.
      double volWidth = getInputValue(2);
      double volHeight = getInputValue(0);
      double volPlanarVolume = volHeight * volWidth;
      double vVolume = getInputValue(1) * volPlanarVolume;
      volOut.setValue(vVolume);

      NumericField baseOut = getVariableInput(2);
      // The base uses input 4 as its thickness. Example: 10 × 0.5 × 20 = 100, and with 40%
      // wastage, 140.
      double bWidth = getInputValue(4);
      double bHeight = getInputValue(0);
      double bPlanarVolume = bHeight * bWidth;
      double bVolume = getInputValue(1) * bPlanarVolume;
      bVolume = bVolume * wPercent;
      baseOut.setValue(bVolume);

      NumericField subOut = getVariableInput(3);
      // The subbase repeats the base calculation with input 5 as its thickness.
      double sWidth = getInputValue(5);
      double sHeight = getInputValue(0);
      double sPlanarVolume = sHeight * sWidth;
      double sVolume = getInputValue(1) * sPlanarVolume;
      sVolume = sVolume * wPercent;
      subOut.setValue(sVolume);
   }
}
