/*
 * Wallpaper calculator: room dimensions, door and window counts and sizes, a roll area and a
 * wastage percentage (default 15) give the papered area and the number of rolls. onInputsChanged
 * reads inputs 0 to 10 by index, in the order onInit adds them, and writes output 0 (Area) and
 * output 1 (Rolls Required).
 */
package app.calc;

public class WallpaperCalc extends CalculatorScreen {
    @Override
    public void onInit() {
        this.title = "Wallpaper";
        ValueList images = new ValueList();
        images.items.add("diagram_wallpaper_front.png");

        ValueList captions = new ValueList();
        captions.items.add("Front View");
        addDiagram(images, captions);

        addNumberInput("Room Length", new FeetInchesField());

        addNumberInput("Room Width", new FeetInchesField());

        addNumberInput("Room Height", new FeetInchesField());

        NumericField doorCount = new IntegerField();
        doorCount.enabled = true;
        addNumberInput("Qty Doors", doorCount);

        FeetInchesField doorWidth = new FeetInchesField();
        doorWidth.setMetric(true);
        doorWidth.enabled = true;
        addNumberInput("Door Width", doorWidth);

        FeetInchesField doorHeight = new FeetInchesField();
        doorHeight.setMetric(true);
        doorHeight.enabled = true;
        addNumberInput("Door Height", doorHeight);

        NumericField windowCount = new IntegerField();
        windowCount.enabled = true;
        addNumberInput("Qty Windows", windowCount);

        FeetInchesField windowWidth = new FeetInchesField();
        windowWidth.setMetric(true);
        windowWidth.enabled = true;
        addNumberInput("Window Width", windowWidth);

        FeetInchesField windowHeight = new FeetInchesField();
        windowHeight.setMetric(true);
        windowHeight.enabled = true;
        addNumberInput("Window Height", windowHeight);

        addNumberInput("Roll Area (ft2 or m2)", new FeetInchesField());

        NumericField wastePercent = new IntegerField();
        wastePercent.sourceValue = 15.0;
        wastePercent.enabled = true;
        wastePercent.suffix = "%";
        addNumberInput("Wastage", wastePercent);

        addCalculateButton();
        addOptionInput("Area", new AreaField());
        addOptionInput("Rolls Required", new IntegerField());
    }

    @Override
    public void onInputsChanged() {
        // Four walls: two of width × height and two of length × height; length 12, width 10 and
        // height 8 give 160 + 192 = 352.
        double wallArea = getInputValue(1) * getInputValue(2) * 2.0 + getInputValue(0) * getInputValue(2) * 2.0;
        double doorArea = getInputValue(3) * (getInputValue(4) * getInputValue(5));
        double windowArea = getInputValue(6) * (getInputValue(7) * getInputValue(8));
        // Continuing: one 3 × 7 door and two 4 × 3 windows remove 21 + 24 = 45, leaving 307; 15%
        // wastage multiplies this by 1.15 to give 353.05.
        double areaAfterOpenings = wallArea - (doorArea + windowArea);
        double areaWithWaste = areaAfterOpenings * (getInputValue(10) * 0.01 + 1.0);
        double rollAreaInput = getInputValue(9);
        double rollArea = rollAreaInput;
        // When the Units setting is 1, the roll area is multiplied by this fixed factor before the
        // division.
        if (CalcUtil.getIntSetting("Units") == 1) {
            rollArea *= 0.30480000046329603;
        }
        // With a roll area of 56 and Units not 1, 353.05 / 56 ≈ 6.30 rolls; a roll area of 0 gives
        // Infinity in double division, or NaN if the area is also 0.
        double rollsNeeded = areaWithWaste / rollArea;
        NumericField areaField = getVariableInput(0);
        areaField.setValue(areaWithWaste);
        NumericField rollsField = getVariableInput(1);
        rollsField.setValue(rollsNeeded);
    }

    @Override
    public void reset() {
        super.reset();
    }
}
