package app.calc;

import c.a.a.a.g;
import c.a.a.a.i;

/**
 * Keeps one PurchaseSession in a final field that is set once, at construction.
 */
public class BoundValue implements g {
    public final PurchaseSession limit;

    public BoundValue(PurchaseSession source, PurchaseSession limit)
    {
        this.limit = limit;
    }

    /**
     * Billing setup finished: a successful connection (result 0) queries the purchases.
     */
    public void a(i result)
    {
        if (result.a == 0) {
            limit.queryPurchases();
        }
    }
}
