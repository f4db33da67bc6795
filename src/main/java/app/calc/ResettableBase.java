/*
 * The constructor calls the overridable reset, so subclasses initialise through it.
 */
package app.calc;

public class ResettableBase {
   public ResettableBase() {
      this.reset();
   }

   public void reset() {
      throw null;
   }
}
