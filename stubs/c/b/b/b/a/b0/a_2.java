// Stand-in for Mobile Ads' InterstitialAd; b(...) loads one: none is served, so the callback hears no fill.
package c.b.b.b.a.b0;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import c.b.b.b.a.f;
import c.b.b.b.a.l;
import c.b.b.b.a.m;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, f request, b_2 callback) {
        Log.i("Ads", "Interstitial ad failed to load: no fill (" + adUnitId + ")");
        // Calls back before b returns; the library calls back later, on the main thread.
        callback.a(new m(3, "No fill."));
    }

    public abstract void c(l callback);

    public abstract void showAd(Activity activity);
}
