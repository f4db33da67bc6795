/*
 * Resettable holder whose reset drops its AdsController reference by nulling target.
 */
package app.calc;

public class SceneReset extends ResettableBase {
    public AdsController target;

    @Override public void reset() {
        target = null;
    }
}
