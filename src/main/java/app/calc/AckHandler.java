/*
 * Stores the owner's productId under the "Acknowledged" setting when method a receives a result
 * whose field a is 0; any other value of a leaves the setting unchanged.
 */
package app.calc;

import c.a.a.a.b_2;
import c.a.a.a.i;

public class AckHandler implements b_2 {
    public final PurchaseSession owner;

    public void a(i br){

        // Only record once confirmed
        if (br.a == 0) {
            CalcUtil.setSetting("Acknowledged", owner.productId);
        }

    }

    public AckHandler(PurchaseSession source, PurchaseSession owner) {
        this.owner = owner;
    }
}
