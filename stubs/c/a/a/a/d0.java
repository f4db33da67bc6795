// Stand-in for Play Billing's querySkuDetailsAsync timeout: reports SERVICE_TIMEOUT with no details.
package c.a.a.a;

public final class d0 implements Runnable {
    public final f client;
    public final m listener;

    public d0(f client, m listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.a(r.m, null);
    }
}
