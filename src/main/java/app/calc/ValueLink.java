/*
 * Keeps only the second constructor argument, in limit.
 */
package app.calc;

import c.a.a.a.l;

public class ValueLink implements l {
    public final PurchaseSession limit;

    public ValueLink(PurchaseSession source, PurchaseSession limit) {
        this.limit = limit;
    }
}
