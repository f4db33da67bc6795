// Stand-in for Play Billing's PURCHASES_UPDATED broadcast receiver (d: registered; e: its manager).
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class y extends BroadcastReceiver {
    public boolean d;
    public z e;

    public y(z manager) {
        this.e = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The update would go to the PurchasesUpdatedListener, which has no callback in this app.
        Log.v("BillingClient", "Broadcast received: " + intent.getAction());
    }
}
