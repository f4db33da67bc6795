// Stand-in for Mobile Ads' background initialization task.
package c.b.b.b.a.a0.a;

import android.content.Context;

public final class u2 implements Runnable {
    public final x2 ads;
    public final Context context;

    public u2(x2 ads, Context context) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void run() {
        this.ads.e(this.context);
    }
}
