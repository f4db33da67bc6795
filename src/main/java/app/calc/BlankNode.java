/*
 * Defines an Entity subtype that adds nothing; its reset only runs the inherited reset.
 */
package app.calc;

public class BlankNode extends Entity {

   @Override
   public void reset() {
      super.reset();
   }
}
