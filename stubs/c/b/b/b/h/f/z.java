// Stand-in for UMP's consent form data: the page's base URL (a) and HTML (b).
package c.b.b.b.h.f;

public final class z {
    public final String a;
    public final String b;

    public z(String url, String html) {
        this.a = url;
        this.b = html;
    }
}
