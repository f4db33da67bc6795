// Stand-in for Mobile Ads' OnInitializationCompleteListener: a(status) is onInitializationComplete.
package c.b.b.b.a.z;

public interface c_2 {
    void a(b_2 status);
}
