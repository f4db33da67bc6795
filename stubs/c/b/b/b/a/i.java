// Stand-in for Mobile Ads' AdView: a plain view; with no ad server here, every load fails with no fill.
package c.b.b.b.a;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class i extends FrameLayout {
    public String adUnitId;
    public g adSize;
    public c_2 adListener;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad: none is served, so the listener hears ERROR_CODE_NO_FILL (3). */
    public void a(f request) {
        Log.i("Ads", "Banner ad failed to load: no fill (" + this.adUnitId + ")");
        if (this.adListener != null) {
            // Fails before a returns; the library reports the failure later, on the main thread.
            this.adListener.b(new m(3, "No fill."));
        }
    }
}
