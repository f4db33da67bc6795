/*
 * Length converter that takes one length input. The input is treated as meters, since the Meters
 * result uses a factor of 1. onInputsChanged fills results 1 to 5 with feet, yards, meters,
 * kilometers and miles.
 */
package app.calc;

public class Fields extends CalculatorScreen {
	
	@Override
	public void onInit(){

        title = "Length";

        addNumberInput("Length", new FeetInchesField());

		addCalculateButton();

        FeetInchesField field = new FeetInchesField();
        field.feetInchesOnly = true;
        addOptionInput("Feet", field);

        addOptionInput("Feet (decimal)", new IntegerField());

        addOptionInput("Yards", new IntegerField());

        addOptionInput("Meters", new IntegerField());

        addOptionInput("Kilometers", new IntegerField());

        addOptionInput("Miles", new IntegerField());

    }
    
    @Override
    public void reset(){

        super.reset();

    }

    @Override
    public void onInputsChanged() {

        double length = getInputValue(0);

        // Writes the value just read back to input 0 before any result is derived from it.
        setInputValue(0, length);

		// Conversion factors per meter; e.g. 1000 gives 3280.8 ft, 1093.6 yd, 1000 m, 1 km and
		// about 0.621 mi.
		getVariableInput(1).setValue(length * 3.2808399);
		getVariableInput(2).setValue(length * 1.0936133);
		getVariableInput(3).setValue(length * 1.0);
		getVariableInput(4).setValue(length * 0.001);
		getVariableInput(5).setValue(length * 0.000621371192);
		
	}

}
