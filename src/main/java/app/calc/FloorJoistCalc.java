/*
 * Spaces floor joists evenly over a span, no further apart than the given on-center spacing, and
 * lists the distance to each one. onInit adds two inputs, a count and spacing result, and 50
 * position rows; onInputsChanged works out the count and real spacing, fills the rows and shows
 * only those in use, and hideJoistMarkers hides them again.
 */
package app.calc;

import app.util.UiBuilders;

public class FloorJoistCalc extends CalculatorScreen
{
	@Override
	public void onInit(){
		this.title = "Floor Joists";
		ValueList diagrams = new ValueList();
		diagrams.items.add("diagram_floor_joists_front.png");
		diagrams.items.add("diagram_floor_joists_front_labelled.png");
		ValueList labels = new ValueList();
		labels.items.add("Front View");
		labels.items.add("Labelled");
		this.addDiagram(diagrams, labels);
		
		this.addNumberInput("Span\n(between end joists)", new FeetInchesField());
		
		FeetInchesField maxSpacingField = new FeetInchesField();
		maxSpacingField.setMetric(true);
		this.addNumberInput("On center spacing", maxSpacingField);
				
		this.addCalculateButton();
		
		NumericField numberOfJoists = new IntegerField();
		numberOfJoists.decimals = 0;
		this.addOptionInput("Number of joists\n(exclusive of end joists)", numberOfJoists);
		
		NumericField joistSpacing = new FeetInchesField();
		joistSpacing.decimals = 3;
		this.addOptionInput("On center spacing", joistSpacing);
		
		this.addSectionHeader("Measurements to each joist");
		for (int i=0; i<50; i++) {
			String labelText = UiBuilders.concat("Joist ", (i+1));
			NumericField columnPos = new FeetInchesField();
			columnPos.decimals = 3;
			this.addOptionInput(labelText, columnPos);
		}
		this.updateResultWidth(50.5f);
	}
	
	@Override
	public void resetAll(){
		super.resetAll();
		this.updateResultWidth(50.5f);
		this.hideJoistMarkers();
	}
	
	public void hideJoistMarkers(){
		((Entity) this.rows.getObject(7)).setVisible(false);
		for (int i=0; i<50; i++){ // 50 joists positions max
			((Entity) this.rowGrids.getObject(2 + i)).setVisible(false);
		}
	}
	
	@Override
	public void reset(){
		super.reset();
	}
	
	@Override
	public void onInputsChanged(){
		this.updateResultWidth(50.5f);
		this.hideJoistMarkers();
		((Entity) this.rows.getObject(7)).setVisible(true);
		
		double maxSpacing = this.getInputValue(1);
		// The count is floor(span/spacing), or floor(span/spacing) − 1 when the ratio comes out
		// whole within equalsApprox, so no bay is wider than the spacing asked for.
		double numberOfJoists = CalcUtil.floorToLong((float)(this.getInputValue(0) / maxSpacing));
		if (CalcUtil.equalsApprox(CalcUtil.floorToLong((float)(this.getInputValue(0) / maxSpacing)), (this.getInputValue(0) / maxSpacing)))
		{
			numberOfJoists = CalcUtil.floorToLong((float)(this.getInputValue(0) / maxSpacing)) - 1.00;
		}
		
		// The joists split the span into count + 1 equal bays: span 120 with spacing 16 gives 7.5,
		// count 7 and 120 / 8 = 15, while span 128 gives exactly 8, count 7 and 16.
		double actualSpacing = (this.getInputValue(0) / (1.00 + numberOfJoists));
		
		this.getVariableInput(0).setValue(numberOfJoists);
		// Index 1 gets the computed spacing and indexes 2 onward get one position per joist, in
		// order.
		this.setInputValue(1, actualSpacing);
		
		double currentPosition = 0.00;
		// Stops at 50 rows even when the count is larger; positions add up, so joist k sits at k ×
		// actualSpacing.
		for (int i=0; i<numberOfJoists && i<50; i++)
		{
			currentPosition += actualSpacing;
			this.setInputValue(i + 2, currentPosition);
			((Entity) this.rowGrids.getObject(i + 2)).setVisible(true);
		}
		
		// The result width drops by one per joist from 50 and never goes below 0; 7 joists give
		// 43.
		float width = 50.0f - (float) numberOfJoists;
		if (width < 0.00f){ width = 0.00f; }
		this.updateResultWidth(width);
		
		// The status message appears only when the count is above 50.
		if (numberOfJoists > 50.00){
			PageNavigator2.getMainScreen().statusWidget.showMessage("First 50 joist positions shown");
		}
	}
}
