// Stand-in for Mobile Ads' request-configuration parcel.
package c.b.b.b.a.a0.a;

public final class q3 {
    public final int a;
    public final int b;

    public q3(x2.RequestConfiguration configuration) {
        this.a = configuration.a;
        this.b = configuration.b;
    }
}
