/*
 * Estimates drop-ceiling materials from ceiling length, width, tile size and hanging distance.
 * onInit registers four inputs (indexes 0 to 3) and nine outputs (0 to 8) in a fixed order.
 * onInputsChanged counts tile strips along each side, derives tile, support, wire and anchor
 * counts from them and writes results by index, so the two orders must stay in step.
 */
package app.calc;

public class DropCeilingCalculator extends CalculatorScreen {
	@Override
	public void onInit() {
		title = "Drop Ceiling";
		ValueList aImagePaths = new ValueList();
		aImagePaths.items.add("diagram_drop_ceiling_front.png");
		ValueList aImageCaptions = new ValueList();
		aImageCaptions.items.add("Front View");
		addDiagram(aImagePaths, aImageCaptions);
		FeetInchesField ceilingLength = new FeetInchesField();
		addNumberInput("Length at ceiling", ceilingLength);
		FeetInchesField ceilingWidth = new FeetInchesField();
		addNumberInput("Width at ceiling", ceilingWidth);
		UnitSelectorField tileSize = new UnitSelectorField();
		addNumberInput("Tile size", tileSize);
		FeetInchesField dropDistance = new FeetInchesField();
		dropDistance.setMetric(true);
		addNumberInput("Distance\n(anchor to drop-ceiling)", dropDistance);
		this.addCalculateButton();
		AreaField ceilingArea = new AreaField();
		addOptionInput("Ceiling area", ceilingArea);
		NumericField ceilingTiles = new IntegerField();
		ceilingTiles.decimals = 0;
		addOptionInput("Ceiling tiles", ceilingTiles);
		FeetInchesField perimeterMolding = new FeetInchesField();
		addOptionInput("Perimeter molding", perimeterMolding);
		NumericField mainSupports = new IntegerField();
		mainSupports.decimals = 0;
		addOptionInput("Main supports", mainSupports);
		NumericField longTeeSupports = new IntegerField();
		longTeeSupports.decimals = 0;
		addOptionInput("Tee support pieces", longTeeSupports);
		NumericField shortTeeSupports = new IntegerField();
		shortTeeSupports.decimals = 0;
		addOptionInput("Tee support pieces", shortTeeSupports);
		FeetInchesField wireLength = new FeetInchesField();
		addOptionInput("Wire length (each)", wireLength);
		FeetInchesField totalWireLength = new FeetInchesField();
		addOptionInput("Wire length (total)", totalWireLength);
		NumericField wireAnchors = new IntegerField();
		wireAnchors.decimals = 0;
		addOptionInput("Wire anchors", wireAnchors);
		UnitSelectorField aUsf = (UnitSelectorField) getInput(2);
		// Option values 0 to 3 are what onInputsChanged compares input 2 against. 0 and 2 are the square
		// sizes.
		aUsf.setOptions("2ft x 2ft::4ft x 2ft::600mmx600mm::1200mmx600mm", "0::1::2::3", 0);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void onInputsChanged() {
		// Units setting 1 switches the grid to feet-based sizes: 1.2192, 0.6096 and 3.6576 m are 4
		// ft, 2 ft and 12 ft, matching the suffixes set below.
		int aDisplayUnits = CalcUtil.getIntSetting("Units");
		if(!CalcUtil.equalsApprox(getInputValue(2), 2.0)) {
			CalcUtil.equalsApprox(getInputValue(2), 3.0);
		}
		// 1 for the square tile sizes (2ft x 2ft, 600mm x 600mm)
		int aIsNative2x2 = !CalcUtil.equalsApprox(getInputValue(2), 0.0) && !CalcUtil.equalsApprox(getInputValue(2), 2.0) ? 0 : 1;
		double aTileLengthMeters = 1.2;
		double aTileWidthMeters = 0.6;
		double aTeeSupportSpacingMeters = 3.6;
		if(aDisplayUnits == 1) {
			aTileLengthMeters = 1.2192;
			aTileWidthMeters = 0.6096;
			aTeeSupportSpacingMeters = 3.6576;
		}
		CalcUtil.equalsApprox(getInputValue(2), 0.0);
		CalcUtil.equalsApprox(getInputValue(2), 1.0);
		CalcUtil.equalsApprox(getInputValue(2), 2.0);
		CalcUtil.equalsApprox(getInputValue(2), 3.0);
		// Each count is floored, then raised by one unless the quotient is already whole, so
		// partial strips round up: 5 m / 1.2 = 4.17 gives 5, while 4.8 m / 1.2 stays 4 because
		// equalsApprox absorbs float error.
		int aTileStripsAlongLength = (int) CalcUtil.floorToLong((float) (getInputValue(1) / aTileLengthMeters));
		int aTileStripsAlongWidth = (int) CalcUtil.floorToLong((float) (getInputValue(0) / aTileWidthMeters));
		int aTeeSupportPieces = (int) CalcUtil.floorToLong((float) (getInputValue(0) / aTeeSupportSpacingMeters));
		if(!CalcUtil.equalsApprox(aTileStripsAlongLength, getInputValue(1) / aTileLengthMeters)) {
			++aTileStripsAlongLength;
		}
		if(!CalcUtil.equalsApprox(aTileStripsAlongWidth, getInputValue(0) / aTileWidthMeters)) {
			++aTileStripsAlongWidth;
		}
		if(!CalcUtil.equalsApprox(aTeeSupportPieces, getInputValue(0) / aTeeSupportSpacingMeters)) {
			++aTeeSupportPieces;
		}
		// Main supports are (strips along input 1 minus one) times the pieces along input 0: 5
		// strips and 2 pieces give 8.
		double aSummedTeeSupportLength = (aTileStripsAlongLength - 1) * aTeeSupportPieces;
		// Four hanging wires per main support, so 8 supports give 32 wires, which is also the
		// anchor count.
		int aNumberOfHangingWires = (int) CalcUtil.floorToLong((float) (4.0 * aSummedTeeSupportLength));
		// Only units 0 and 1 set suffixes; any other value leaves whatever suffix outputs 3 to 5
		// already had.
		if(aDisplayUnits == 0) {
			getVariableInput(3).suffix = " x 3.6m";
			getVariableInput(4).suffix = " x 120cm";
			getVariableInput(5).suffix = " x 60cm";
		}
		if(aDisplayUnits == 1) {
			getVariableInput(3).suffix = " x 12ft";
			getVariableInput(4).suffix = " x 4ft";
			getVariableInput(5).suffix = " x 2ft";
		}
		// Strip cells are 1.2 × 0.6 m whatever tile was picked, so square tiles take two per cell:
		// 30 cells give 60 tiles for 2ft x 2ft but 30 for 4ft x 2ft, and output 5 is zeroed for
		// rectangular sizes.
		double aNumberOfTiles = aTileStripsAlongWidth * aTileStripsAlongLength;
		double aFourTileGapTileCount = 1.0 * aNumberOfTiles;
		if(aIsNative2x2 == 1) {
			aFourTileGapTileCount = aNumberOfTiles * 2.0;
		} else {
			aNumberOfTiles = 0.0;
		}
		// Each wire spans the drop distance plus 0.45 m, or 0.4572 m (18 in) under units 1, where
		// the total is recomputed with that figure.
		double aTeeSupportPieceWidth = getInputValue(3) + 0.45;
		double aMainTeePieceWidth = getInputValue(3) + 0.45;
		double aWireAnchors = aNumberOfHangingWires;
		double aWireLength = aMainTeePieceWidth * aWireAnchors;
		if(aDisplayUnits == 1) {
			aTeeSupportPieceWidth = getInputValue(3) + 0.4572;
			aWireLength = (getInputValue(3) + 0.4572) * aWireAnchors;
		}
		// Area and perimeter use inputs 0 and 1 directly: 7.2 and 5 give 36 and 2 × 7.2 + 2 × 5 =
		// 24.4.
		double aCeilingArea = getInputValue(0) * getInputValue(1);
		getVariableInput(0).setValue(aCeilingArea);
		getVariableInput(1).setValue(aFourTileGapTileCount);
		setInputValue(2, (getInputValue(0) * 2.0) + (getInputValue(1) * 2.0));
		getVariableInput(3).setValue(aSummedTeeSupportLength);
		// Cross tees are (strips along input 0 minus one) times strips along input 1.
		getVariableInput(4).setValue((aTileStripsAlongWidth - 1) * aTileStripsAlongLength);
		getVariableInput(5).setValue(aNumberOfTiles);
		setInputValue(6, aTeeSupportPieceWidth);
		setInputValue(7, aWireLength);
		getVariableInput(8).setValue(aWireAnchors);
	}
}
