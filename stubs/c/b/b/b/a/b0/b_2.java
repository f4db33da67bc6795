// Stand-in for Mobile Ads' InterstitialAdLoadCallback: a(error) failed to load, b(ad) loaded.
package c.b.b.b.a.b0;

import c.b.b.b.a.m;

public abstract class b_2 {
    public void a(m error) {
    }

    public void b(Object ad) {
    }
}
