// Stand-in for Mobile Ads' initialization callback handed to the settings manager.
package c.b.b.b.a.a0.a;

public final class w2 {
    public final x2 ads;

    public w2(x2 ads) {
        this.ads = ads;
    }
}
