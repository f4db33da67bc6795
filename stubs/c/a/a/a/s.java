// Stand-in for Play Billing's internal event logger: writes each billing log record to the Android log.
package c.a.a.a;

import android.util.Log;

public final class s {
    public void a(Object record) {
        Log.v("BillingClient", "failure: " + record);
    }

    public void b(Object record) {
        Log.v("BillingClient", "event: " + record);
    }
}
