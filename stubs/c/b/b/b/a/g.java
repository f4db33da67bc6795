// Stand-in for Mobile Ads' AdSize: a width (a) and height (b) in dp; a(context, width) is the anchored adaptive banner size.
package c.b.b.b.a;

import android.content.Context;

public class g {
    public final int a;
    public final int b;

    public g(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /** The banner height is 15% of the screen height, but at least 50 dp and at most 90 dp. */
    public static g a(Context context, int width) {
        float density = context.getResources().getDisplayMetrics().density;
        int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels / density);
        int height = Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f)));
        return new g(width, height);
    }
}
