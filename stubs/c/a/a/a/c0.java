// Stand-in for Play Billing's acknowledgePurchase timeout: reports SERVICE_TIMEOUT.
package c.a.a.a;

public final class c0 implements Runnable {
    public final f client;
    public final b_2 listener;

    public c0(f client, b_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.a(r.m);
    }
}
