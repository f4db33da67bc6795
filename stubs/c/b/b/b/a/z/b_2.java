// Stand-in for Mobile Ads' InitializationStatus.
package c.b.b.b.a.z;

public interface b_2 {
}
