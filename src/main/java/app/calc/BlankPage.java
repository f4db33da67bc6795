/*
 * Defines a menu page whose reset does nothing and adds no content.
 */
package app.calc;

public class BlankPage extends OtherMenu {

   @Override
   public void reset() {}
}
