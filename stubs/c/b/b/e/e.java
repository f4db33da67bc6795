// Stand-in for UMP's FormError: an error code (a) and message (b).
package c.b.b.e;

public final class e {
    public final int a;
    public final String b;

    public e(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
