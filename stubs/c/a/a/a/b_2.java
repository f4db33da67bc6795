// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: a(result) is onAcknowledgePurchaseResponse.
package c.a.a.a;

public interface b_2 {
    void a(i result);
}
