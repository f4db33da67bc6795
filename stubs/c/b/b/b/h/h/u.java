// Stand-in for Play Billing's BillingHelper: reads response bundles and writes the billing log.
package c.b.b.b.h.h;

import android.os.Bundle;
import android.util.Log;

public final class u {
    /** The bundle's RESPONSE_CODE; a missing code means OK (0), a missing bundle ERROR (6). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A non-int RESPONSE_CODE also gives 0 here; Play Billing logs it and returns 6.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The bundle's DEBUG_MESSAGE, or "" when there is none. */
    public static String c(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
