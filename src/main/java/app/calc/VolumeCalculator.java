/*
 * Field that stores a volume in cubic meters and shows it as m³ under units setting 0, or as ft³
 * with yd³ beneath under setting 1.
 */
package app.calc;

public class VolumeCalculator extends IntegerField {
	@Override
	public void setValue(double newValue) {
		value = newValue;
		int aUnits = CalcUtil.getIntSetting("Units");
		// A near-zero value blanks both lines unless showZero is set; any units setting other than
		// 0 or 1 leaves the text unchanged.
		if(CalcUtil.equalsApprox(value, 0.0) && !showZero) {
			text = "";
			subText = "";
			return;
		}
		if(aUnits == 0) {
			StringBuilder aSb = new StringBuilder();
			aSb.append(format(value, decimals)).append(" m3");
			text = aSb.toString();
			subText = "";
		}
		if(aUnits == 1) {
			updateImperialUnits();
		}
	}

	@Override
	public void reset() {
		super.reset();
	}

	public void updateImperialUnits() {
		// Uses 35.3146667 ft³ per m³ and 27 ft³ per yd³: 1 m³ shows 35.31 ft³ over 1.31 yd³, and
		// non-positive volumes show 0 yd³.
		double aCubicFeet = value * 35.3146667;
		double aCubicYards = 0.0;
		if(CalcUtil.greaterApprox(aCubicFeet, 0.0)) {
			aCubicYards = (aCubicFeet / 27.0);
		}
		StringBuilder aSb;
		if(decimals == 0) {
			text = "" + (int) CalcUtil.round((float) aCubicFeet) + " ft3";
			int aYards = (int) CalcUtil.round((float) aCubicYards);
			aSb = new StringBuilder();
			aSb.append("");
			aSb.append(aYards);
		} else {
			StringBuilder aFeetSb = new StringBuilder();
			aFeetSb.append(format(aCubicFeet, decimals)).append(" ft3");
			text = aFeetSb.toString();
			aSb = new StringBuilder();
			aSb.append(format(aCubicYards, decimals));
		}
		subText = aSb.append(" yd3").toString();
	}
}
