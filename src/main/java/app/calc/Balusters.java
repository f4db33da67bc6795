/*
 * Fits evenly spaced balusters between two end posts: a whole number of spaces is chosen from the
 * run, baluster width and target spacing, then the spacing is stretched so the run fills exactly.
 * Results are the two counts, both spacings and the far-side distance of up to 50 balusters. Those
 * 50 rows are always created, hidden by hideUnusedBalusters, and shown again only for balusters
 * that exist.
 */
package app.calc;

public class Balusters extends CalculatorScreen {
    @Override
    public void onInit() {
        title = "Balusters";

        // Front view (1st page)
        ValueList imageFilenames = new ValueList();
        imageFilenames.items.add("diagram_balusters_front.png");
        imageFilenames.items.add("diagram_balusters_front_labelled.png");

        ValueList imageCaptions = new ValueList();
        imageCaptions.items.add("Front View");
        imageCaptions.items.add("Labelled");

        addDiagram(imageFilenames, imageCaptions);
        addNumberInput("Run length\n(between end posts)", new FeetInchesField());
        FeetInchesField lengthField;
        lengthField = new FeetInchesField();
        lengthField.setMetric(true);
        addNumberInput("Baluster width", lengthField);
        lengthField = new FeetInchesField();
        lengthField.setMetric(true);
        addNumberInput("Baluster spacing", lengthField);
        addCalculateButton();
        IntegerField count;
        count = new IntegerField();
        count.decimals = 0;
        addOptionInput("Qty of balusters", count);
        count = new IntegerField();
        count.decimals = 0;
        addOptionInput("Qty of spaces", count);
        lengthField = new FeetInchesField();
        lengthField.decimals = 3;
        addOptionInput("Baluster spacing\n(center-to-center)", lengthField);
        lengthField = new FeetInchesField();
        lengthField.decimals = 3;
        addOptionInput("Baluster spacing\n(edge-to-edge)", lengthField);
        addSectionHeader("Measurements to far-side of baluster");
        // Result index i + 4 is Baluster i + 1; hideUnusedBalusters and onInputsChanged use the
        // same offset.
        for (int i = 0; i < 50; i++) {
            String name = "Baluster " + (i + 1);
            lengthField = new FeetInchesField();
            lengthField.decimals = 3;
            addOptionInput(name, lengthField);
        }
    }

    @Override
    public void resetAll()
    {
        super.resetAll();
        updateResultWidth(50.5f);
        hideUnusedBalusters();
    }

    public void hideUnusedBalusters()
    {
        ((Entity)rows.getObject(10)).setVisible(false);
        for (int i = 0; i < 50; i++) {
            ((Entity)rowGrids.getObject(i + 4)).setVisible(false);
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        updateResultWidth(50.5f);
        hideUnusedBalusters();
        ((Entity)rows.getObject(10)).setVisible(true);
        double a = getInputValue(1);
        double balusterSpacing = getInputValue(2);
        double unitWidth = balusterSpacing + a;
        // Adding one unit makes this run / unit + 1 spaces; e.g. run 100, width 2 and spacing 4
        // give 106 / 6 = 17.67, rounded to 18 spaces and 17 balusters.
        double gapsExact = getInputValue(0) + unitWidth;
        gapsExact = gapsExact / unitWidth;
        double gaps = (int) CalcUtil.round((float) gapsExact);
        int qtyOfBalusters = (int) (gaps - 1);
        double remainingRun = getInputValue(0) - qtyOfBalusters * getInputValue(1);
        // The run left after the balusters is split over every space: (100 − 34) / 18 = 3.667.
        double spaceWidth = remainingRun / gaps;
        getVariableInput(0).setValue(qtyOfBalusters);
        getVariableInput(1).setValue(gaps);
        // Center-to-center spacing
        setInputValue(2, getInputValue(1) + spaceWidth);
        // Blank space on the side of the baluster
        setInputValue(3, spaceWidth);
        // a now accumulates far-side distances, and baluster k ends at k × (width + space); the
        // 17th is at 96.33, and one more space reaches 100.
        a = 0;
        for (int i = 0; i < qtyOfBalusters; i++) {
            if (i < 50) {
                a += getInputValue(1) + spaceWidth;
                setInputValue(i + 4, a);
                ((Entity)rowGrids.getObject(i + 4)).setVisible(true);
            }
        }
        // Resize the results panel
        float remainingRows = 50 - qtyOfBalusters;
        // More than 50 balusters makes this negative, so it is held at 0.
        if (remainingRows < 0)
            remainingRows = 0;
        updateResultWidth(remainingRows);
        if(qtyOfBalusters >  50)
            PageNavigator2.getMainScreen().statusWidget.showMessage("First 50 baluster measurements shown");
    }
}
