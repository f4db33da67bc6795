// Stand-in for UMP's consent form builder: the component (a) and the form data (b).
package c.b.b.b.h.f;

public final class h {
    public final i a;
    public z b;

    public h(i component) {
        this.a = component;
    }
}
