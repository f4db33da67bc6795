// Stand-in for Play Core's API exception: an exception with an error code (a).
package c.b.b.d.a.g;

public class d_2 extends Exception {
    public final int a;

    public d_2(int code) {
        super("Error code: " + code);
        this.a = code;
    }
}
