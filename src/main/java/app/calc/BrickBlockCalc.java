/*
 * Builds a brick or block wall screen and computes how many blocks it needs. The height is divided
 * by the block height to count rows, and the length by the block length to count columns, rounding
 * each up. The product is then raised by the wastage percentage.
 */
package app.calc;

public class BrickBlockCalc extends CalculatorScreen
{

	@Override
	public void onInit()
	{
		title = "Brick/Block";

		ValueList diagramImages = new ValueList();
		diagramImages.items.add("diagram_brick_wall_front.png");
		ValueList diagramLabels = new ValueList();
		diagramLabels.items.add("Front View");
		addDiagram(diagramImages, diagramLabels);

		// Wall length
		addNumberInput("Wall length", new FeetInchesField());

		// Wall height
		addNumberInput("Wall height", new FeetInchesField());

		// Block length
		FeetInchesField blockLengthInput = new FeetInchesField();
		blockLengthInput.setMetric(true);
		addNumberInput("Block length", blockLengthInput);

		// Block height
		FeetInchesField blockHeightInput = new FeetInchesField();
		blockHeightInput.setMetric(true);
		addNumberInput("Block height", blockHeightInput);

		// Wastage
		IntegerField wastageInput = new IntegerField();
		// Wastage is a whole percent from 0 to 100 and defaults to 10.
		wastageInput.minValue = 0;
		wastageInput.maxValue = 100;
		wastageInput.sourceValue = 10;
		wastageInput.enabled = true;
		wastageInput.suffix = "%";
		addNumberInput("Wastage", wastageInput);

		addCalculateButton();
		NumericField blocksRequiredInput = new IntegerField();
		blocksRequiredInput.decimals = 0;
		addOptionInput("Blocks required", blocksRequiredInput);
	}

	@Override
	public void reset()
	{
		super.reset();
	}

	@Override
	public void onInputsChanged()
	{
		// Input indices follow the order of addNumberInput in onInit: 0 wall length, 1 wall
		// height, 2 block length, 3 block height, 4 wastage.
		int rowCount = (int)CalcUtil.floorToLong((float)(getInputValue(1) / getInputValue(3)));
		int columnCount = (int)CalcUtil.floorToLong((float)(getInputValue(0) / getInputValue(2)));

		// Rounds up only when the ratio isn't already close to a whole number. For example, a 2.5
		// high wall with 0.2 high blocks gives 12.5, which floors to 12 and then becomes 13 rows.
		if (!CalcUtil.equalsApprox(rowCount, getInputValue(1) / getInputValue(3)))
		{
			rowCount++;
		}

		if (!CalcUtil.equalsApprox(columnCount, getInputValue(0) / getInputValue(2)))
		{
			columnCount++;
		}

		// With 13 rows, 25 columns (10 / 0.4) and 10% wastage, this is 325 × 1.1 = 357.5, which
		// floors to 357.
		getVariableInput(0).setValue(CalcUtil.floorToLong((float)((getInputValue(4) * 0.01 + 1.0) * (rowCount * columnCount))));
	}
}
