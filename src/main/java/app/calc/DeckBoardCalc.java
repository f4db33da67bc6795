/*
 * Builds a deck board screen and computes the board count, the total board length and the deck
 * area. Each board covers its length times its width plus spacing. The deck area divided by that
 * coverage gives a board count, which is scaled by the installation factor and the wastage. The
 * section headers and the diagram don't count as inputs, so the inputs are numbered 0 to 6 from
 * deck length to wastage.
 */
package app.calc;

public class DeckBoardCalc extends CalculatorScreen
{

	@Override
	public void onInit()
	{
		title = "Deck Board";

		ValueList diagramImages = new ValueList();
		diagramImages.items.add("diagram_deckboard_front.png");
		diagramImages.items.add("diagram_deckboard_front_labelled.png");
		ValueList diagramLabels = new ValueList();
		diagramLabels.items.add("Front View");
		diagramLabels.items.add("Labelled");
		addDiagram(diagramImages, diagramLabels);

		// Deck
		addSectionHeader("Deck");

		// Length
		addNumberInput("Length", new FeetInchesField());

		// Width
		addNumberInput("Width", new FeetInchesField());

		// Boards
		addSectionHeader("Deck boards");

		// Length
		addNumberInput("Length", new FeetInchesField());

		// Board width
		addNumberInput("Width", new FeetInchesField());

		// Gap
		FeetInchesField gapInput = new FeetInchesField();
		gapInput.setMetric(true);
		gapInput.enabled = true;
		addNumberInput("Spacing", gapInput);

		// Installation
		addNumberInput("Installation", new UnitSelectorField());

		// Wastage
		IntegerField wastageInput = new IntegerField();
		wastageInput.minValue = 0;
		wastageInput.maxValue = 100;
		wastageInput.sourceValue = 10;
		wastageInput.enabled = true;
		wastageInput.decimals = 2;
		wastageInput.suffix = "%";
		addNumberInput("Wastage", wastageInput);

		addCalculateButton();
		NumericField boardsInput = new IntegerField();
		boardsInput.decimals = 1;
		addOptionInput("Boards", boardsInput);
		addOptionInput("Length", new FeetInchesField());
		NumericField areaInput = new AreaField();
		areaInput.decimals = 2;
		addOptionInput("Area", areaInput);

		((UnitSelectorField)getInput(5)).setOptions(
				"Standard::Diagonal::90 Degrees",
				"1::1.15::1.15",
				0);
	}

	@Override
	public void reset()
	{
		super.reset();
	}

	@Override
	public void onInputsChanged()
	{
		double wastageFactor = getInputValue(6) * 0.01 + 1.0;
		double deckAreaCalc = getInputValue(0) * getInputValue(1);
		// This sum is the effective width of one board: its width plus the gap to the next board.
		double deckBoardAreaCalc = getInputValue(3) + getInputValue(4);
		// A board count is computed here, and one is always added, even when the division is
		// exact. For example, a 12×10 deck with 12-long boards 0.5 wide plus a 0.02 gap gives 120
		// / 6.24 ≈ 19.2, floored to 19, plus 1 gives 20.
		double boardLengthCalc = CalcUtil.floorToLong((float)(deckAreaCalc / (getInputValue(2) * deckBoardAreaCalc))) + 1.0;
		// Continuing the example with Standard installation and 10% wastage, 20 × 1 × 1.1 = 22
		// boards, which is a total length of 12 × 22 = 264.
		double boardCalc = (getInputValue(5) * boardLengthCalc) * wastageFactor;

		getVariableInput(0).setValue(boardCalc);
		setInputValue(1, getInputValue(2) * boardCalc);
		// The area output is the raw deck area, without spacing, installation or wastage applied.
		getVariableInput(2).setValue(deckAreaCalc);
	}
}
