/*
 * Turns a wall corner angle (input 0) and a spring angle (input 1), each 0 to 360, into saw miter
 * and bevel settings. onInit registers the inputs and the two result fields in that order, and
 * onInputsChanged reads the inputs by index and writes result 0 for miter and result 1 for bevel.
 */
package app.calc;

public class CrownMouldingCalc extends CalculatorScreen
{
	@Override
	public void onInit(){
		this.title = "Crown Moulding";
		ValueList diagrams = new ValueList();
		diagrams.items.add("diagram_crown_moulding_spring_front_ortho_labelled.png");
		diagrams.items.add("diagram_crown_moulding_wall_front_ortho_labelled.png");
		ValueList labels = new ValueList();
		labels.items.add("Spring Angle");
		labels.items.add("Wall Angle");
		this.addDiagram(diagrams, labels);
		
		IntegerField wallAngleField = new IntegerField();
		wallAngleField.minValue = 0;
		wallAngleField.maxValue = 360;
		wallAngleField.suffix = "º";
		this.addNumberInput("Wall angle\n(corner of wall)", wallAngleField);
		
		IntegerField crownAngleField = new IntegerField();
		crownAngleField.minValue = 0;
		crownAngleField.maxValue = 360;
		crownAngleField.suffix = "º";
		this.addNumberInput("Spring (crown) angle", crownAngleField);
		
		this.addCalculateButton();
		
		this.addSectionHeader("Assumes material density of 60lb/ft3");
		
		NumericField useMiter = new IntegerField();
		useMiter.suffix = "º";
		this.addOptionInput("Set miter to", useMiter);
		NumericField useBevel = new IntegerField();
		useBevel.suffix = "º";
		this.addOptionInput("Set bevel to\n(from plumb)", useBevel);
	}
	
	@Override
	public void reset(){
		super.reset();
	}
	
	@Override
	public void onInputsChanged(){		
		// miter angle
		float sinPhi = CalcUtil.sin(CalcUtil.toRadians((float) this.getInputValue(1)));
		// Miter is atan(sin(spring) / tan(wall/2)); wall 90 and spring 45 give atan(0.7071 / 1),
		// about 35.26 degrees. A wall angle of 0 makes the divisor zero.
		float tanThetaByTwo = CalcUtil.tan(CalcUtil.toRadians((float) (this.getInputValue(0) / 2.00)));
		float result = CalcUtil.atan(sinPhi / tanThetaByTwo);
		this.getVariableInput(0).setValue(CalcUtil.toDegrees(result));
		
		// bevel angle
		float cosPhi = CalcUtil.cos(CalcUtil.toRadians((float) this.getInputValue(1)));
		float cosThetaByTwo = CalcUtil.cos(CalcUtil.toRadians((float) (this.getInputValue(0) / 2.00)));
		// Bevel is asin(cos(wall/2) × cos(spring)); for 90 and 45 that is asin(0.7071 × 0.7071) =
		// asin(0.5) = 30 degrees.
		result = (float) Math.asin(cosThetaByTwo * cosPhi);
		this.getVariableInput(1).setValue(CalcUtil.toDegrees(result));
	}
}
