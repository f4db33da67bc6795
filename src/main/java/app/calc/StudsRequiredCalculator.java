/*
 * Stud count estimator that takes wall length, counts of windows, doors and corners, and stud
 * spacing. onInputsChanged writes a single result, shown to one decimal.
 */
package app.calc;

public class StudsRequiredCalculator extends CalculatorScreen {
	
	@Override
	public void onInit(){

        title = "Studs Required";

		ValueList images = new ValueList();
		images.items.add("diagram_framing_45angle.png");

        ValueList labels = new ValueList();
        labels.items.add("Angled View");
		addDiagram(images, labels);

        addNumberInput("Total wall length", new FeetInchesField());

        // Windows, doors and corners are counts from 0 to 999, and each one adds three studs to
        // the result.
        IntegerField windows = new IntegerField();
        windows.minValue = 0;
        windows.maxValue = 999;
        windows.enabled = true;
        addNumberInput("Qty of window", windows);

        IntegerField doors = new IntegerField();
        doors.minValue = 0;
        doors.maxValue = 999;
        doors.enabled = true;
        addNumberInput("Qty of doors", doors);

        IntegerField corners = new IntegerField();
        corners.minValue = 0;
        corners.maxValue = 999;
        corners.enabled = true;
        addNumberInput("Qty of corners", corners);

        FeetInchesField spacing = new FeetInchesField();
        spacing.setMetric(true);
        addNumberInput("Stud spacing\n(on center)", spacing);

		addCalculateButton();

        IntegerField studs = new IntegerField();
        studs.decimals = 1;
        addOptionInput("Studs required", studs);

    }
    
    @Override
    public void reset(){

        super.reset();

	}

    @Override
    public void onInputsChanged() {
		// Wall length over spacing, plus three studs per window, door and corner; e.g. 12 / 0.4 =
		// 30 plus 3 × (2 + 1 + 4) = 21 gives 51. The result is not rounded to whole studs here.
		getVariableInput(0).setValue(getInputValue(0) / getInputValue(4) + 3*getInputValue(1) + 3*getInputValue(2) + 3*getInputValue(3));
	}

}
