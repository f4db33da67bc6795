/*
 * Provides a string list whose first element is its label, which is also kept in the final label
 * field.
 */
package app.calc;

import java.util.ArrayList;

public class NamedStringList extends ArrayList<String> {

   public final String label;


   public NamedStringList(PurchaseSession controller, String label) {
      this.label = label;
      this.add(label);
   }
}
