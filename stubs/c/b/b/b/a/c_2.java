// Stand-in for Mobile Ads' AdListener: L clicked, a closed, b(m) failed to load, c impression, d loaded, e opened.
package c.b.b.b.a;

public abstract class c_2 {
    public void L() {
    }

    public void a() {
    }

    public void b(m error) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
