/*
 * Holds the owning PurchaseSession as a final field, for the j interface it implements.
 */
package app.calc;

import c.a.a.a.j;

public class Binder implements j {
    public final PurchaseSession owner;

    public Binder(PurchaseSession source, PurchaseSession owner) {
        this.owner = owner;
    }
}
