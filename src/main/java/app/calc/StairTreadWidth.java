/*
 * Suggests a stair tread width from a single step height and writes it to the one result.
 */
package app.calc;

public class StairTreadWidth extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Stairs - Tread Width";

        ValueList imageFilenames = new ValueList();
        imageFilenames.items.add("diagram_stairs_angle_45angleclose.png");

        ValueList imageCaptions = new ValueList();
        imageCaptions.items.add("Angled View");

        addDiagram(imageFilenames, imageCaptions);

        FeetInchesField stepHeight = new FeetInchesField();
        stepHeight.setMetric(true);
        addNumberInput("Step Height", stepHeight);
        addCalculateButton();
        FeetInchesField treadWidth = new FeetInchesField();

        addOptionInput("Best Tread Width", treadWidth);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // 0.635m (25 inches) minus twice the step height
        // minimum tread depth
        // 0.2286m - 9 inches
        double treadWidth = 0.635 - (2 * getInputValue(0));
        if (treadWidth < 0.2286) {
            treadWidth = 0.2286;
        }
        // The constants are in metres, so the step height is read as metres. E.g. 0.18 gives 0.635
        // − 0.36 = 0.275, while 0.21 gives 0.215, which is raised to the 0.2286 minimum.
        setInputValue(0, treadWidth);
    }
}
