// Stand-in for Play Billing's acknowledgePurchase call: marks the held purchase with that token acknowledged.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public final class b0 implements Callable<Object> {
    public final f client;
    public final a_2 params;
    public final b_2 listener;

    public b0(f client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        // ITEM_NOT_OWNED (8) unless a held purchase has the token.
        i result = new i();
        result.a = 8;
        result.b = "Item is not owned by the user.";
        for (Purchase purchase : f.purchases) {
            JSONObject json = purchase.c;
            if (this.params.a.equals(json.optString("token", json.optString("purchaseToken")))) {
                json.put("acknowledged", true);
                result = r.k;
            }
        }
        this.listener.a(result);
        return null;
    }
}
