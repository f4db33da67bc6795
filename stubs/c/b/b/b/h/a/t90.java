// Stand-in for Mobile Ads' logger: writes to the Android log.
package c.b.b.b.h.a;

import android.util.Log;

public final class t90 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
