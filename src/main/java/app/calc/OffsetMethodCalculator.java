/*
 * Offset-method area estimate that reads baseline AB and five offsets C to G, then writes one
 * estimated area result.
 */
package app.calc;

public class OffsetMethodCalculator extends CalculatorScreen {
	
	@Override
	public void onInit(){

        title = "Offset Method";

        ValueList images = new ValueList();
        images.items.add("diagram_offset_method_front.png");
        images.items.add("diagram_offset_method_front_labelled.png");

        ValueList labels = new ValueList();
        labels.items.add("Front View");
        labels.items.add("Labelled");

        addDiagram(images, labels);

        addNumberInput("Length Of AB", new FeetInchesField());

        addNumberInput("Length C", new FeetInchesField());
        addNumberInput("Length D", new FeetInchesField());
        addNumberInput("Length E", new FeetInchesField());
        addNumberInput("Length F", new FeetInchesField());
        addNumberInput("Length G", new FeetInchesField());

		addCalculateButton();

        AreaField area = new AreaField();
        area.decimals = 2;
        addOptionInput("Estimated Area", area);

    }
    
    @Override
    public void reset(){

        super.reset();

    }

    @Override
    public void onInputsChanged() {
		// Area is AB / 6 times the sum of the five offsets; e.g. AB 12 with offsets 1, 2, 3, 4 and
		// 5 gives 2 × 15 = 30. An AB of 0 gives 0 whatever the offsets.
		getVariableInput(0).setValue(getInputValue(0)/6.0 * (getInputValue(1)+getInputValue(2)+getInputValue(3)+getInputValue(4)+getInputValue(5)));
	}

}
