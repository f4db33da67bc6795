/*
 * Builds a common-rafter calculator page. onInit registers three diagrams, seven measurement
 * inputs, a calculate button and eleven result fields. onInputsChanged reads the measurements by
 * position and writes the results by position. Run is half the span, and rise follows from the
 * pitch over twelve. Every other result is a Pythagorean length or an angle-based cut derived from
 * those two.
 */
package app.calc;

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
        // onInputsChanged reads these by their order here: 0 span, 1 pitch, 2 projection, 3 fascia
        // height, 4 ridge thickness, 5 rafter depth, 6 seat cut. Reordering these calls changes
        // what each index means.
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
        // The eleven option inputs added from here are the results that onInputsChanged writes to
        // indices 0 to 10, in this order.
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
        // Example: span 24 and pitch 6 give run 12, pitch ratio 0.5, rise 6, slope 0.5, about
        // 26.57 degrees and rafter length sqrt(36 + 144) ≈ 13.42. A span of 0 makes run 0, so
        // slope is 0/0 and NaN carries into the results.
        double run = getInputValue(0) / 2.0d;
        double pitchRatio = getInputValue(1) / 12.0d;
        double rise = pitchRatio * run;
        double slope = rise / run;
        double degrees = CalcUtil.toDegrees(CalcUtil.atan((float) slope));
        double rafterLength = CalcUtil.sqrt(CalcUtil.pow((float) rise, 2.0f) + CalcUtil.pow((float) run, 2.0f));
        double halfRidge = getInputValue(4) / 2.0d;
        // This is the half ridge thickness measured along the slope, h·sqrt(1 + slope²). Ridge 1.5
        // at slope 0.5 gives 0.75 × 1.118 ≈ 0.84, which is taken off the rafter length below.
        double slopedHalfRidge = CalcUtil.sqrt(CalcUtil.pow((float) halfRidge, 2.0f) + CalcUtil.pow((float) (halfRidge * slope), 2.0f));
        double seatCut = getInputValue(6);
        double plumbRatio = getInputValue(1) / 12.0d;
        double seatCutResult = getInputValue(6);
        double projection = getInputValue(2);
        // Projection times rise over run is the drop across the overhang, and the tail is the
        // hypotenuse of that drop and the projection.
        double tailLength = CalcUtil.sqrt(CalcUtil.pow((float) (projection / run * rise), 2.0f) + CalcUtil.pow((float) projection, 2.0f));
        double rafterDepth = getInputValue(5);
        double plumbCut = plumbRatio * seatCut;
        double shortenedRafter = rafterLength - slopedHalfRidge;
        setInputValue(0, run);
        setInputValue(1, rise);
        getVariableInput(2).setValue(degrees);
        setInputValue(3, rafterLength);
        setInputValue(4, halfRidge);
        setInputValue(5, shortenedRafter);
        setInputValue(6, tailLength);
        setInputValue(7, shortenedRafter + tailLength);
        setInputValue(8, seatCutResult);
        setInputValue(9, plumbCut);
        // Dividing the rafter depth by sin(90° − pitch angle), its cosine, gives the depth
        // measured plumb. The plumb cut is subtracted from that to give the height above the
        // plate.
        setInputValue(10, (rafterDepth / CalcUtil.sin(CalcUtil.toRadians((float) (90.0d - degrees)))) - plumbCut);
    }
}
