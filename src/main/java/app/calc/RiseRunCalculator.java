/*
 * Roof slope solver that needs a rise plus either a run or an angle. hasMissingValues rejects
 * input where neither run nor angle is above zero. onInputsChanged tries the run branch first, so
 * an entered run takes precedence over an entered angle.
 */
package app.calc;

public class RiseRunCalculator extends CalculatorScreen {
	
	@Override
	public void onInit(){

        title = "Rise/Run/Angle";

		ValueList images = new ValueList();
		images.items.add("diagram_roof_area_45angle.png");
		
		ValueList labels = new ValueList();
		labels.items.add("Angled View");

        addDiagram(images, labels);

        addSectionHeader("Enter Rise and either Run or Angle");

        addNumberInput("Rise", new FeetInchesField());

        FeetInchesField run = new FeetInchesField();
        run.enabled = true;
        addNumberInput("Run", run);

        IntegerField angle = new IntegerField();
        angle.minValue = 0;
        angle.maxValue = 360;
        angle.enabled = true;
        angle.suffix = "º";
        addNumberInput("Angle", angle);

		addCalculateButton();

        // Results by index: angle is 0, slope is 1 and run is 2.
        IntegerField angleOutput = new IntegerField();
        angleOutput.decimals = 3;
        angleOutput.suffix = "º";
        addOptionInput("Angle", angleOutput);

        IntegerField slope = new IntegerField();
        slope.decimals = 3;
        slope.suffix = "%";
        addOptionInput("Slope", slope);

        NumericField runOutput = new FeetInchesField();
        runOutput.decimals = 3;
        addOptionInput("Run", runOutput);

    }

    @Override
    public boolean hasMissingValues(){

        if(super.hasMissingValues())
            return true;

        // We need rise and either the run or angle
        return !CalcUtil.greaterApprox(getInputValue(1), 0.0) && !CalcUtil.greaterApprox(getInputValue(2), 0.0);

    }
    
    @Override
    public void reset(){

        super.reset();
    }

    @Override
    public void onInputsChanged() {
		// With a run above zero, angle and percent slope both come from rise / run; e.g. rise 3
		// and run 4 give 0.75, which is 75% and an angle of about 36.87 from atan.
		if(CalcUtil.greaterApprox(getInputValue(1), 0.0)){
			getVariableInput(0).setValue(CalcUtil.toDegrees(CalcUtil.atan((float)(getInputValue(0)/ getInputValue(1)))));
			getVariableInput(1).setValue((getInputValue(0)/ getInputValue(1)) * 100);
		}
		else if(CalcUtil.greaterApprox(getInputValue(2), 0.0)){
			// With only an angle, rise is divided by CalcUtil.tan of the angle and stored through
			// setInputValue at index 2; e.g. rise 3 at 45 gives 3 if the tangent is 1. The angle
			// and slope results are left untouched in this branch.
			setInputValue(2, getInputValue(0)/CalcUtil.tan(CalcUtil.toRadians((float)getInputValue(2))));
		}
	}

}
