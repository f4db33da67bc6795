/*
 * Board-foot screen that reads width, thickness, length and quantity, and whose onInputsChanged
 * writes board feet and lineal feet into its two result fields. Input indexes follow the order of
 * the addNumberInput calls, and result indexes follow the order of the addOptionInput calls.
 */
package app.calc;

public class BoardFootCalculator extends CalculatorScreen {
	
	@Override
	public void onInit(){

        title = "Board / Lineal Foot";

        ValueList images = new ValueList();
        images.items.add("diagram_board_lineal_foot_45angle.png");

        ValueList labels = new ValueList();
        labels.items.add("Front View");
        addDiagram(images, labels);

        addNumberInput("Width", new FeetInchesField());
        FeetInchesField inchesThickness = new FeetInchesField();
        inchesThickness.setMetric(true);
        addNumberInput("Thickness", inchesThickness);
        addNumberInput("Length", new FeetInchesField());

        IntegerField quantity = new IntegerField();
        quantity.minValue = 0;
        quantity.maxValue = 999;
        addNumberInput("Quantity", quantity);

		addCalculateButton();

        IntegerField boardFeet = new IntegerField();
        boardFeet.decimals = 1;
        boardFeet.suffix = " BF";
        addOptionInput("Board feet", boardFeet);

        IntegerField linealFeet = new IntegerField();
        linealFeet.decimals = 1;
        linealFeet.suffix = " ft";
        addOptionInput("Lineal feet", linealFeet);

    }
    
    @Override
    public void reset(){

        super.reset();

	}

    @Override
    public void onInputsChanged() {
		// Volume in cubic meters (width × length × thickness × quantity) is multiplied by
		// 35.3146667 cubic feet per cubic meter and by 12 board feet per cubic foot; e.g. 0.1 × 2
		// × 0.05 × 10 = 0.1 m³, which gives about 42.4 BF.
		getVariableInput(0).setValue( (getInputValue(0)*getInputValue(2) * getInputValue(1)) * getInputValue(3) * 35.3146667*12.0 );
		// Length times quantity, converted from meters to feet; e.g. a length of 2 with quantity 3
		// is 6 m, which gives 19.7 ft.
		getVariableInput(1).setValue( getInputValue(2) * getInputValue(3) * 3.2808399 );
	}

}
