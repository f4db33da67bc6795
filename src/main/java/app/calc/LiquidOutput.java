/*
 * Stores a litre value and formats it as litres or imperial gallons, depending on the Units
 * setting.
 */
package app.calc;

import app.util.UiBuilders;

public class LiquidOutput extends NumericField {
	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void setValue(double value) {
		this.value = value;
		int units = CalcUtil.getIntSetting("Units");
		double metricValue = this.value;
		// litres to imperial gallons
		double imperialValue = 0.219969157 * metricValue;
		// A value near zero clears both texts unless showZero is set. Units 0 shows litres and 1
		// shows gallons, so 10 litres shows as about 2.2 gal.
		if (!CalcUtil.equalsApprox(metricValue, 0.0d) || showZero) {
			if (units == 0) {
				text = UiBuilders.concat(new StringBuilder(), format(this.value, decimals), " lit");
				subText = "";
			}
			if (units == 1) {
				text = UiBuilders.concat(new StringBuilder(), format(imperialValue, decimals), " gal");
				subText = "";
			}
			return;
		}
		text = "";
		subText = "";
	}
}
