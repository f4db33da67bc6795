// Stand-in for Mobile Ads' flag table; J8 is "initialize on a background thread" (off).
package c.b.b.b.h.a;

import android.content.Context;

public final class co {
    public static final bo<Boolean> J8 = new bo<>("gads:init:init_on_bg_thread", false);

    /** Would load the server-set flag values; the stand-in has none, so the defaults stay. */
    public static void a(Context context) {
    }
}
