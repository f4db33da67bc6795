/*
 * A settings node with no state of its own, so its reset override does nothing.
 */
package app.calc;

/**
 * Settings node of the root window; it holds nothing, so reset has nothing to clear.
 */
public class ScreenSettings extends ResettableBase {
   @Override
   public void reset() {
   }
}
