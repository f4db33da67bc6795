// Stand-in for Mobile Ads' LoadAdError, the error an ad load fails with.
package c.b.b.b.a;

public class m extends a_2 {
    public m(int code, String message) {
        super(code, message);
    }
}
