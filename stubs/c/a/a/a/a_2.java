// Stand-in for Play Billing's AcknowledgePurchaseParams: a is the purchase token.
package c.a.a.a;

public final class a_2 {
    public String a;
}
