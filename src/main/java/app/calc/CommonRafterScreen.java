package app.calc;

/**
 * Common rafter calculator: seven number inputs feed eleven outputs, all recomputed in
 * onInputsChanged.
 */
public class CommonRafterScreen extends CalculatorScreen {
    @Override
    public void onInit() {
        this.title = "Common Rafter - Advanced";
        ValueList diagramImages = new ValueList();
        diagramImages.items.add("diagram_common_rafter_front_ortho.png");
        diagramImages.items.add("diagram_common_rafter_front_ortho_inputs_labelled.png");
        diagramImages.items.add("diagram_common_rafter_front_ortho_outputs_labelled.png");
        ValueList diagramTitles = new ValueList();
        diagramTitles.items.add("Front View");
        diagramTitles.items.add("Inputs Labelled");
        diagramTitles.items.add("Outputs Labelled");
        addDiagram(diagramImages, diagramTitles);
        // onInputsChanged reads inputs by position in the order added here, so reordering these
        // calls changes the maths.
        addNumberInput("Span", new FeetInchesField());
        IntegerField pitch = new IntegerField();
        pitch.suffix = "/12";
        addNumberInput("Pitch", pitch);
        FeetInchesField projection = new FeetInchesField();
        projection.setMetric(true);
        addNumberInput("Projection", projection);
        FeetInchesField fasciaHeight = new FeetInchesField();
        fasciaHeight.setMetric(true);
        addNumberInput("Fascia Height", fasciaHeight);
        FeetInchesField ridgeThickness = new FeetInchesField();
        ridgeThickness.setMetric(true);
        addNumberInput("Ridge Thickness", ridgeThickness);
        FeetInchesField rafterDepth = new FeetInchesField();
        rafterDepth.setMetric(true);
        addNumberInput("Rafter Depth", rafterDepth);
        FeetInchesField seatCut = new FeetInchesField();
        seatCut.setMetric(true);
        addNumberInput("Bird's Mouth Seat Cut", seatCut);
        addCalculateButton();
        // Outputs are written back by position in this order, from Run to Height Above Plate.
        addOptionInput("Run", new FeetInchesField());
        addOptionInput("Rise", new FeetInchesField());
        IntegerField plumbAngle = new IntegerField();
        plumbAngle.suffix = "º";
        addOptionInput("Plumb Angle", plumbAngle);
        addOptionInput("Rafter Length", new FeetInchesField());
        addOptionInput("Shortening Line", new FeetInchesField());
        addOptionInput("Rafter Shortening", new FeetInchesField());
        addOptionInput("Tail Length", new FeetInchesField());
        addOptionInput("Total rafter", new FeetInchesField());
        addOptionInput("Seat Cut", new FeetInchesField());
        addOptionInput("Plumb Cut", new FeetInchesField());
        addOptionInput("Height Above Plate", new FeetInchesField());
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onInputsChanged() {
        // Run is half the span and rise is run times pitch/12. Example: span 24 and pitch 6 give
        // run 12, rise 6, about 26.57º and a rafter length of about 13.42.
        double inputValue2 = getInputValue(0) / 2.0d;
        double inputValue3 = getInputValue(1) / 12.0d;
        double d = inputValue3 * inputValue2;
        // Divides by the run, so a zero span makes this NaN; the tail length below also divides by
        // the run.
        double d2 = d / inputValue2;
        // CalcUtil takes floats, so these results carry float precision.
        double degrees = CalcUtil.toDegrees(CalcUtil.atan((float) d2));
        float f = (float) inputValue2;
        double sqrt = CalcUtil.sqrt(CalcUtil.pow((float) d, 2.0f) + CalcUtil.pow(f, 2.0f));
        // Half the ridge thickness, measured along the slope: 1.5 at pitch 6 is 0.75 level and
        // about 0.84 sloped.
        double inputValue4 = getInputValue(4) / 2.0d;
        float f2 = (float) inputValue4;
        double sqrt2 = CalcUtil.sqrt(CalcUtil.pow(f2, 2.0f) + CalcUtil.pow((float) (inputValue4 * d2), 2.0f));
        double inputValue5 = getInputValue(6);
        double inputValue6 = getInputValue(1) / 12.0d;
        double inputValue7 = getInputValue(6);
        double inputValue8 = getInputValue(2);
        // Tail length is the hypotenuse of the projection and its drop, projection times slope.
        double sqrt4 = CalcUtil.sqrt(CalcUtil.pow((float) (inputValue8 / inputValue2 * d), 2.0f) + CalcUtil.pow((float) inputValue8, 2.0f));
        double inputValue9 = getInputValue(5);
        // Seat cut times slope, e.g. 3.5 at pitch 6 gives 1.75.
        double plumbCut = inputValue6 * inputValue5;
        double d4 = sqrt - sqrt2;
        setInputValue(0, inputValue2);
        setInputValue(1, d);
        getVariableInput(2).setValue(degrees);
        setInputValue(3, sqrt);
        setInputValue(4, inputValue4);
        setInputValue(5, d4);
        setInputValue(6, sqrt4);
        setInputValue(7, d4 + sqrt4);
        setInputValue(8, inputValue7);
        setInputValue(9, plumbCut);
        // sin(90º minus angle) is the cosine, so depth over it is the plumb depth: 9.25 at 26.57º
        // is about 10.34, and minus 1.75 leaves about 8.59.
        setInputValue(10, (inputValue9 / CalcUtil.sin(CalcUtil.toRadians((float) (90.0d - degrees)))) - plumbCut);
    }
}
