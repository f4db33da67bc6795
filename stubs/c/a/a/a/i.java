// Stand-in for Play Billing's BillingResult: a response code (a) and a debug message (b).
package c.a.a.a;

public final class i {
    public int a;
    public String b;
}
