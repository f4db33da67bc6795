// Stand-in for UMP's consent form load timeout: a form still loading fails with TIME_OUT (4).
package c.b.b.b.h.f;

public final class r implements Runnable {
    private final u form;

    public r(u form) {
        this.form = form;
    }

    @Override
    public void run() {
        t listeners = this.form.i.getAndSet(null);
        if (listeners != null) {
            listeners.b.b(new k1(4, "Web view timed out.").a());
        }
    }
}
