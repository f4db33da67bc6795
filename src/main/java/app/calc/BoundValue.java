package app.calc;

import c.a.a.a.g;

/**
 * Keeps one PurchaseSession in a final field that is set once, at construction.
 */
public class BoundValue implements g {
    public final PurchaseSession limit;

    public BoundValue(PurchaseSession source, PurchaseSession limit)
    {
        this.limit = limit;
    }
}
