// Stand-in for Play Billing's queryPurchasesAsync timeout: reports SERVICE_TIMEOUT with an empty list.
package c.a.a.a;

public final class g0 implements Runnable {
    public final f client;
    public final k listener;

    public g0(f client, k listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.a(r.m, c.b.b.b.h.h.b_2.g);
    }
}
