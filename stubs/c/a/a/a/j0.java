// Stand-in for Play Billing's queryPurchasesAsync call: answers OK with the purchases the stand-in service holds.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class j0 implements Callable<Object> {
    public final f client;
    public final String type;
    public final k listener;

    public j0(f client, String type, k listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // All held purchases are one-time products ("inapp").
        List<Purchase> owned = new ArrayList<>();
        if ("inapp".equals(this.type)) {
            owned.addAll(f.purchases);
        }
        this.listener.a(r.k, owned);
        return null;
    }
}
