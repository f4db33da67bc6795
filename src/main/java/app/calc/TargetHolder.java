/*
 * Holds one AdsController reference, which reset clears to null.
 */
package app.calc;

public class TargetHolder extends ResettableBase {
  public AdsController target;

  @Override
  public void reset() {
    this.target = null;
  }
}
