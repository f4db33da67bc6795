/*
 * Turns a list of purchases into InputState records and then, on the UI thread, updates the owning
 * session's entitlement. Each record's index encodes purchase state, its label holds the token and
 * its unit the first product id. The UI step looks up the session's product, sets or clears its
 * flag, requests acknowledgment of an unacknowledged purchase and syncs the stored IsPurchased
 * setting with the rewarded-ad controller.
 */
package app.calc;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseUpdateListener implements c.a.a.a.k {
 public final ItemStore purchaseManager;
 public final PurchaseSession owner;

 /**
  * The list is rebuilt only when result.a is 0 and purchases are given; otherwise the previous
  * list stays, but the UI step below still runs.
  */
 public void a(c.a.a.a.i result, List<Purchase> purchaseList) {
  if (result.a == 0 && purchaseList != null) {
   this.purchaseManager.list = new ValueList();
   for (int i = 0; i < purchaseList.size(); ++i) {
    Purchase purchase = purchaseList.get(i);
    InputState inputState = new InputState();
    String orderId = purchase.c.optString("orderId");
    TextUtils.isEmpty(orderId);
    purchase.c.optString("packageName");
    JSONObject jobj = purchase.c;
    int state;
    // purchaseState 4 maps to index 2; every other value, including a missing key (default 1),
    // maps to index 1.
    if (jobj.optInt("purchaseState", 1) == 4) {
     state = 2;
    } else {
     state = 1;
    }
    inputState.index = state;
    purchase.c.optLong("purchaseTime");
    jobj = purchase.c;
    // Prefers a "token" field, falling back to "purchaseToken".
    inputState.label = jobj.optString("token", jobj.optString("purchaseToken"));
    ArrayList<String> skuList = new ArrayList<>();
    // Ids come from the productIds array when present, else from the single productId; with
    // neither, or an empty array, get(0) below throws IndexOutOfBoundsException.
    if (purchase.c.has("productIds")) {
     JSONArray jsonArray = purchase.c.optJSONArray("productIds");
     if (jsonArray != null) {
      for (int i2 = 0; i2 < jsonArray.length(); ++i2) {
       skuList.add(jsonArray.optString(i2));
      }
     }
    } else if (purchase.c.has("productId")) {
     skuList.add(purchase.c.optString("productId"));
    }
    inputState.unit = skuList.get(0);
    purchase.c.optString("developerPayload");
    ValueList valueList = this.purchaseManager.list;
    valueList.items.add(inputState);
   }
  }
  RenderView.getDevice().app.runOnUiThread(new Runnable() {
   @Override
   public void run() {
    PurchaseSession purchaseSession = owner;
    InputState inputState = purchaseSession.state.findByName(purchaseSession.productId);
    // With no list nothing happens, ads sync included; with a list but no record for productId the
    // flag is cleared.
    if (purchaseSession.state.list != null) {
     if (inputState == null) {
      purchaseSession.setFlag(false);
     } else {
      if (!purchaseSession.isSessionMarked()) purchaseSession.setFlag(true);
      // Acknowledgment is only sent for unacknowledged records, and a record with a null label
      // throws before any call is made.
      if (!purchaseSession.state.isAcknowledged(inputState)) {
       c.a.a.a.e billingClient = purchaseSession.billingClient;
       String token = inputState.label;
       if (token == null) {
        throw new IllegalArgumentException("Purchase token must be set");
       }
       c.a.a.a.a_2 params = new c.a.a.a.a_2();
       params.a = token;
       c.a.a.a.b_2 listener = purchaseSession.historyListener;
       // Each immediate failure below hands its response to the listener, which must be an
       // AckHandler.
       c.a.a.a.f client = (c.a.a.a.f) billingClient;
       if (!client.a()) {
        c.a.a.a.s logger = client.f;
        c.a.a.a.i response = c.a.a.a.r.l;
        logger.a(b.u.a_2.q(2, 3, response));
        ((AckHandler) listener).a(response);
       } else if (TextUtils.isEmpty(params.a)) {
        c.b.b.b.h.h.u.e("BillingClient", "Please provide a valid purchase token.");
        c.a.a.a.s logger = client.f;
        c.a.a.a.i response = c.a.a.a.r.i;
        logger.a(b.u.a_2.q(26, 3, response));
        ((AckHandler) listener).a(response);
       } else if (client.l) {
        // The request is scheduled with a 30000 ms timeout; when scheduling returns null, the
        // response from client.d() is logged and passed to the listener instead.
        if (client.f(new c.a.a.a.b0(client, params, listener), 30000L, new c.a.a.a.c0(client, listener), client.b()) == null) {
         c.a.a.a.i response = client.d();
         client.f.a(b.u.a_2.q(25, 3, response));
         ((AckHandler) listener).a(response);
        }
       } else {
        c.a.a.a.s logger = client.f;
        c.a.a.a.i response = c.a.a.a.r.b;
        logger.a(b.u.a_2.q(27, 3, response));
        ((AckHandler) listener).a(response);
       }
      }
     }
     AdsManager ads = purchaseSession.callbacks.target.adsManager;
     if (ads != null && ads.owner.controller.rewardedAd != null) {
      // The flag is read before and after writing, so the prompt only appears when entitlement
      // changes. Losing entitlement loads the ads again; gaining it while ready sets countdown
      // to 50.
      boolean aKey = CalcUtil.readFlag("IsPurchased");
      CalcUtil.setBoolSetting("IsPurchased", ads.owner.controller.rewardedAd.isSessionMarked());
      boolean bKey = CalcUtil.readFlag("IsPurchased");
      if (aKey != bKey) {
       if (!bKey) ads.owner.controller.loadAds();
       ads.owner.showPurchasePrompt();
       MainScreen mainScreen = ads.owner;
       if (mainScreen.controller.initialized && bKey) {
        mainScreen.countdown = 50.0f;
       }
      }
      Objects.requireNonNull(ads.owner);
     }
    }
   }
  });
 }

 public PurchaseUpdateListener(ItemStore outer, ItemStore store, PurchaseSession session) {
  this.purchaseManager = store;
  this.owner = session;
 }
}
