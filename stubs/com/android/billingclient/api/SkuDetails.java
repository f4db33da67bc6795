// Stand-in for Play Billing's SkuDetails: the product's JSON (b); a() is its type, b() its package name.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        // A missing productId or type passes here, unlike in Play Billing.
        this.b = new JSONObject(json);
    }

    public String a() {
        return this.b.optString("type");
    }

    public String b() {
        return this.b.optString("packageName");
    }
}
