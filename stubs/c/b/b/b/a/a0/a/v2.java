// Stand-in for Mobile Ads' initialization task for the single background thread.
package c.b.b.b.a.a0.a;

import android.content.Context;

public final class v2 implements Runnable {
    public final x2 ads;
    public final Context context;

    public v2(x2 ads, Context context) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void run() {
        this.ads.e(this.context);
    }
}
