/*
 * Numeric field whose reset restores the bounds 0 to 1000000000 after the parent's reset.
 */
package app.calc;

public class IntegerField extends NumericField {
	public long minValue;
	public long maxValue;
	
	@Override
	public void reset() {
		super.reset();
		minValue = 0L;
		maxValue = 1000000000L;
	}
}
