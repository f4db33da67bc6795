/*
 * Holds a millisecond count that reset sets back to zero.
 */
package app.calc;

public class ElapsedTimer extends ResettableBase {
	public long elapsedMs;

	@Override
	public void reset() {
		this.elapsedMs = 0L;
	}
}
