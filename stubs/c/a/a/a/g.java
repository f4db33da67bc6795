// Stand-in for Play Billing's BillingClientStateListener: a(result) is onBillingSetupFinished.
package c.a.a.a;

public interface g {
    void a(i result);
}
