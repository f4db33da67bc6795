// Stand-in for Play Billing's PurchasesUpdatedListener (the app's implementation declares no callback).
package c.a.a.a;

public interface l {
}
