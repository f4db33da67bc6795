// Stand-in for Mobile Ads' AdError: an error code (a) and message (b).
package c.b.b.b.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
