// Stand-in for Play Billing's querySkuDetailsAsync call: the stand-in service has no products, so every id is unavailable.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class a0 implements Callable<Object> {
    public final f client;
    public final String type;
    public final List skus;
    public final m listener;

    public a0(f client, String type, List skus, m listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // No product id is sold, so the answer is ITEM_UNAVAILABLE (4) with no details.
        i result = new i();
        result.a = 4;
        result.b = "Item is not available for purchase: " + this.skus;
        this.listener.a(result, new ArrayList<SkuDetails>());
        return null;
    }
}
