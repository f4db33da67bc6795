/*
 * Holds an index, unit and label; reset sets them to zero and empty strings.
 */
package app.calc;

public class InputState extends ResettableBase {
   public int index;
   public String unit;
   public String label;

   @Override
   public void reset() {
      this.index = 0;
      this.unit = "";
      this.label = "";
   }
}
