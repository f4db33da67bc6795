// Stand-in for the DelegateFactory of UMP's internal dependency wiring: provides what its delegate (a), set later, provides.
package c.b.b.b.h.f;

public final class a1 implements d1<Object> {
    public d1 a;

    @Override
    public Object b() {
        if (this.a == null) {
            throw new IllegalStateException();
        }
        return this.a.b();
    }
}
