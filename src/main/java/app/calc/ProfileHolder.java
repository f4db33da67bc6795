/*
 * Resettable holder that exposes one public SimpleMenu named profile.
 */
package app.calc;

public class ProfileHolder extends ResettableBase {
	public SimpleMenu profile;
}
