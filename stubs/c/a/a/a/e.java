// Stand-in for Play Billing's BillingClient: a() is isReady().
package c.a.a.a;

public abstract class e {
    public abstract boolean a();
}
