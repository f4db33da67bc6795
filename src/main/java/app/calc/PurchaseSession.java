/*
 * Holds one in-app product's billing client, listeners and flag position. reset takes the device
 * activity and links a new ItemStore back to this session. queryPurchases asks the billing client
 * for in-app purchases and sends every outcome, including failures, to a PurchaseUpdateListener.
 * The purchase flag is a single character of the stored SessionID at charIndex: isSessionMarked
 * reads it and setFlag writes it through the store.
 */
package app.calc;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

public class PurchaseSession extends ResettableBase {
   public c.a.a.a.j consumeListener;
   public SceneReset callbacks;
   public Activity activity;
   public ItemStore state;
   public c.a.a.a.l setupListener;
   public int charIndex;
   public String productId;
   public c.a.a.a.e billingClient;
   public SkuDetails skuDetails;
   public c.a.a.a.b_2 historyListener;
   public c.a.a.a.m responseListener;
   public c.a.a.a.g purchaseListener;

   @Override
   public void reset() {
      this.activity = RenderView.getDevice().app;
      this.skuDetails = null;
      this.productId = "";
      this.charIndex = 0;
      this.callbacks = null;
      this.billingClient = null;
      this.purchaseListener = null;
      this.setupListener = null;
      this.responseListener = null;
      this.consumeListener = null;
      this.historyListener = null;
      ItemStore newState = new ItemStore();
      // queryPurchases reaches this session again through state.items.
      newState.items = this;
      this.state = newState;
   }

   public boolean isSessionMarked() {
      SessionIdToggler store = this.state.store;
      int index = this.charIndex;
      // Throws if the store is missing. The id must be longer than charIndex or the index below
      // throws; onRefresh keeps it at 100 characters.
      Objects.requireNonNull(store);
      // Each character of the session id is one flag; "b" means set
      return CalcUtil.getSetting("SessionID").split("(?!^)")[index].equals("b");
   }

   public void queryPurchases() {
      ItemStore currentState = this.state;
      PurchaseSession session = currentState.items;
      c.a.a.a.e client = session.billingClient;
      PurchaseUpdateListener listener = new PurchaseUpdateListener(currentState, currentState, session);
      c.a.a.a.f clientImpl = (c.a.a.a.f)client;
      // A null billingClient fails here with NullPointerException; a client of another type fails
      // one line earlier with ClassCastException.
      Objects.requireNonNull(clientImpl);
      // Each failure branch logs a code paired with 9 and gives the listener the result with
      // b_2.g.
      if (!clientImpl.a()) {
         c.a.a.a.s billingLogger = clientImpl.f;
         c.a.a.a.i result = c.a.a.a.r.l;
         int code = 2;
         billingLogger.a(b.u.a_2.q(code, 9, result));
         c.b.b.b.h.h.h emptyList = c.b.b.b.h.h.l4.d;
         listener.a(result, c.b.b.b.h.h.b_2.g);
      } else if (TextUtils.isEmpty("inapp")) {
         c.b.b.b.h.h.u.e("BillingClient", "Please provide a valid product type.");
         c.a.a.a.s billingLogger = clientImpl.f;
         int code = 50;
         c.a.a.a.i result = c.a.a.a.r.g;
         billingLogger.a(b.u.a_2.q(code, 9, result));
         c.b.b.b.h.h.h emptyList = c.b.b.b.h.h.l4.d;
         listener.a(result, c.b.b.b.h.h.b_2.g);
      } else if (clientImpl.f(new c.a.a.a.j0(clientImpl, "inapp", listener), 30000L, new c.a.a.a.g0(clientImpl, listener), clientImpl.b()) == null) {
         c.a.a.a.i result = clientImpl.d();
         clientImpl.f.a(b.u.a_2.q(25, 9, result));
         c.b.b.b.h.h.h emptyList = c.b.b.b.h.h.l4.d;
         listener.a(result, c.b.b.b.h.h.b_2.g);
      }

   }

   public void setFlag(boolean flag) {
      // This throws NullPointerException when the store is null; the flag lands at the same
      // character that isSessionMarked reads.
      this.state.store.setSessionFlag(this.charIndex, flag);
   }
}
