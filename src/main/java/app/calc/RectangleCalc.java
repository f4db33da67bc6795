/*
 * Works out a rectangle's area and perimeter from length (input 0) and width (input 1).
 */
package app.calc;

public class RectangleCalc extends CalculatorScreen
{
	@Override
	public void onInit(){
		this.title = "Rectangle";
		this.addNumberInput("Length", new FeetInchesField());
		this.addNumberInput("Width", new FeetInchesField());
		
		this.addCalculateButton();
		
		NumericField areaField = new AreaField();
		areaField.decimals = 2;
		addOptionInput("Area", areaField);
		addOptionInput("Perimeter", new FeetInchesField());
	}
	
	@Override
	public void reset(){
		super.reset();
	}
	
	@Override
	public void onInputsChanged(){
		// Area is length × width; 10 by 4 gives 40, and the perimeter is 2·10 + 2·4 = 28.
		this.getVariableInput(0).setValue(this.getInputValue(0) * this.getInputValue(1));
		this.setInputValue(1, (this.getInputValue(0) * 2.00d) + (this.getInputValue(1) * 2.00d));
	}
}
