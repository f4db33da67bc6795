// Stand-in for Play Billing's BillingBroadcastManager: the context and the PURCHASES_UPDATED receiver.
package c.a.a.a;

import android.content.Context;

public final class z {
    public Context a;
    public y b;

    public z(Context context) {
        this.a = context;
        this.b = new y(this);
    }
}
