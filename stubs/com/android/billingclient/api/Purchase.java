// Stand-in for Play Billing's Purchase: the purchase's JSON (c), e.g. {"productId":..,"purchaseToken":..,"purchaseState":1}.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    /**
     * Takes no signature, unlike Play Billing's Purchase.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
