/*
 * Drives the main screen's ads, billing, status text, brightness and review prompt. reset builds
 * the ads controller and status widget, then loads the stored brightness. onRefresh creates a
 * purchase session once and connects its billing client, then requests consent info on every
 * refresh. draw counts visible frames to trigger banner loads and counts down to an in-app review
 * request. onResize drops the session so the next refresh rebuilds it. updateStatusWidth turns the
 * banner height into a percentage margin on the page.
 */
package app.calc;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MainScreen extends Entity {
   /**
    * A percentage that setBrightnessLevel keeps at 25, 50, 75 or 100.
    */
   public float brightnessLevel;
   public AdsController controller;
   public PageNavigator page;
   /**
    * When negative, the review countdown in draw is off; reset sets it to -1.
    */
   public float countdown;
   public ScreenSettings settings;
   public FadingMessageScreen statusWidget;
   public int tickCount;
   public AdsManager statusCallback;
   public TitleScreen statusPanel;

   public void applyBrightness() {
      // Maps the percentage to a 0 to 255 gray level. For example, 75 gives 75 × 255 × 0.01 =
      // 191.25, floored to 191, for red, green and blue alike.
      int level = (int)CalcUtil.floorToLong(this.brightnessLevel * 255.0F * 0.01F);
      RenderView.getDevice().viewport.background.red = level;
      RenderView.getDevice().viewport.background.green = level;
      RenderView.getDevice().viewport.background.blue = level;
      RenderView.getDevice().viewport.background.alpha = 255;
   }

   @Override
   public void onBeforeUpdate() {
   }

   public void queryInventory() {
      AdsController controller = this.controller;
      // The controller is marked initialized even when no query follows.
      controller.initialized = true;
      PurchaseSession session = controller.rewardedAd;
      if (session != null) {
         // When billingClient.a() returns false, no query is made, and the manager reached through
         // the session's callbacks gets retry().
         if (session.billingClient.a()) {
            String productId = session.productId;
            String skuType = "inapp";
            // The product list comes from NamedStringList over this session and product id. It is
            // wrapped read-only, then copied into a plain ArrayList for the query.
            List skuList = Collections.unmodifiableList(new NamedStringList(session, productId));
            c.a.a.a.e client = session.billingClient;
            ArrayList skuCopy = new ArrayList<>(skuList);
            c.a.a.a.m listener = session.responseListener;
            c.a.a.a.f clientImpl = (c.a.a.a.f)client;
            // Each failure branch logs its own numbered code and calls the BillingCallback with
            // the result and a null list, so that callback has to accept null.
            if (!clientImpl.a()) {
               c.a.a.a.s billingLogger = clientImpl.f;
               c.a.a.a.i result = c.a.a.a.r.l;
               int code = 2;
               billingLogger.a(b.u.a_2.q(code, 8, result));
               ((BillingCallback)listener).a(result, null);
            } else if (TextUtils.isEmpty(skuType)) {
               c.b.b.b.h.h.u.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
               c.a.a.a.s billingLogger = clientImpl.f;
               int code = 49;
               c.a.a.a.i result = c.a.a.a.r.f;
               billingLogger.a(b.u.a_2.q(code, 8, result));
               ((BillingCallback)listener).a(result, null);
            } else if (clientImpl.f(new c.a.a.a.a0(clientImpl, skuType, skuCopy, listener), 30000L, new c.a.a.a.d0(clientImpl, listener), clientImpl.b()) == null) {
               c.a.a.a.i result = clientImpl.d();
               clientImpl.f.a(b.u.a_2.q(25, 8, result));
               ((BillingCallback)listener).a(result, null);
            }
         } else {
            // session.callbacks.target is the controller set in onRefresh, so this is the same
            // manager as the one in the else branch.
            AdsManager manager = session.callbacks.target.adsManager;
            if (manager != null) {
               manager.retry();
            }
         }
      } else {
         AdsManager manager = controller.adsManager;
         if (manager != null) {
            manager.retry();
         }
      }

   }

   @Override
   public void onDetach() {
   }

   @Override
   public void onPause() {
      // Without a session nothing happens, and the banner's startTime is left as it was.
      PurchaseSession session = this.controller.rewardedAd;
      if (session != null) {
         session.queryPurchases();
         AdBannerHolder banner = this.controller.bannerAd;
         if (banner != null) {
            banner.startTime = System.currentTimeMillis();
         }
      }

   }

   @Override
   public void onResize() {
      // Dropping the session makes the next onRefresh build and connect a new one.
      if (this.controller.rewardedAd != null) {
         this.controller.rewardedAd = null;
      }

   }

   @Override
   public void onScroll(float value, String label, float x, float y) {
      // The scroll arguments are ignored; scrolling only reapplies brightness and the status
      // margin.
      this.applyBrightness();
      this.updateStatusWidth();
   }

   @Override
   public void reset() {
      super.reset();
      this.page = null;
      // The manager is linked to the new controller before loadAds runs, so the ads code has it
      // from the first call.
      this.statusCallback = new AdsManager();
      this.statusCallback.owner = this;
      this.controller = new AdsController();
      this.controller.adsManager = this.statusCallback;
      // -1 keeps the review countdown in draw off until something sets a non-negative value.
      this.countdown = -1.0F;
      if (this.controller.consentManager == null) {
         this.controller.consentManager = new ConsentManager();
      }

      this.controller.loadAds();
      this.settings = new ScreenSettings();
      this.statusPanel = null;
      this.statusWidget = new FadingMessageScreen();
      this.statusWidget.fadeDuration = 1000;
      this.statusWidget.markDirty();
      this.addChild("StatusMessageWidget", this.statusWidget);
      // 75 is only a placeholder; setBrightnessLevel overwrites it from the stored setting and
      // applies it.
      this.brightnessLevel = 75.0F;
      this.setBrightnessLevel(CalcUtil.getIntSetting("Brightness"));
      // Restarting the count makes the banner triggers at frames 10 and 100 fire again after a
      // reset.
      this.tickCount = 0;
   }

   /**
    * 0 maps to 25, 1 to 50, 2 to 75 and 3 to 100. Any other value, negative ones included, leaves
    * the 75 default.
    */
   public void setBrightnessLevel(int level) {
      this.brightnessLevel = 75.0F;
      if (level == 0) {
         this.brightnessLevel = 25.0F;
      }

      if (level == 1) {
         this.brightnessLevel = 50.0F;
      }

      if (level == 2) {
         this.brightnessLevel = 75.0F;
      }

      if (level == 3) {
         this.brightnessLevel = 100.0F;
      }

      this.applyBrightness();
   }

   /**
    * When purchased, the banner's ad views are removed; otherwise an AdLoadTask is posted to the
    * UI thread. With no banner, nothing happens.
    */
   public void showPurchasePrompt() {
      if (CalcUtil.readFlag("IsPurchased")) {
         AdBannerHolder banner = this.controller.bannerAd;
         if (banner != null) {
            banner.removeAdViews();
         }
      } else {
         AdBannerHolder banner = this.controller.bannerAd;
         if (banner != null) {
            banner.app.runOnUiThread(new AdLoadTask(banner, banner));
         }
      }

   }

   public void showStatusMessage(String message) {
      TitleScreen panel = this.statusPanel;
      // reset sets statusPanel to null, so this throws NullPointerException until something
      // assigns a panel.
      Objects.requireNonNull(panel);
      message = "  " + message;
      panel.titleBar.withText(message);
   }

   @Override
   public void onRefresh() {
      AdsController controller = this.controller;
      // The session is built only when none exists; a failed connect below still stores it.
      if (controller.rewardedAd == null) {
         SceneReset loader = new SceneReset();
         // The loader points back at this controller, which is how queryInventory later reaches
         // adsManager through the session.
         loader.target = controller;
         controller.loader = loader;
         PurchaseSession session = new PurchaseSession();
         session.productId = "com.pritatix.constructioncalculator.proversion.59";
         // Index 12 picks which character of the stored SessionID holds this product's flag; the
         // same index is cleared below.
         session.charIndex = 12;
         SessionIdToggler store = session.state.store;
         Objects.requireNonNull(store);
         // A short session id is regenerated and its purchase flag cleared
         if (CalcUtil.getSetting("SessionID").length() < 100) {
            // A length of 100 keeps index 12 inside the id that isSessionMarked splits into
            // characters.
            CalcUtil.setSetting("SessionID", StringUtil.randomString(100));
            store.setSessionFlag(12, false);
         }

         session.callbacks = controller.loader;
         // Every listener gets the session twice. The connect block reads BoundValue.limit back as
         // the session whose purchases are queried.
         session.purchaseListener = new BoundValue(session, session);
         ValueLink updatesHandler = new ValueLink(session, session);
         session.setupListener = updatesHandler;
         session.responseListener = new BillingCallback(session, session);
         session.consumeListener = new Binder(session, session);
         session.historyListener = new AckHandler(session, session);
         Activity activity = session.activity;
         c.a.a.a.v params = new c.a.a.a.v();
         // Throwing here leaves rewardedAd null, so the next onRefresh tries again with a new
         // loader and session.
         if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
         }

         c.a.a.a.f client = new c.a.a.a.f(params, activity, updatesHandler, null);
         session.billingClient = client;
         c.a.a.a.g setupListener = session.purchaseListener;
         // Connect the billing client to the Play Store billing service
         connect: {
            PurchaseSession listenerSession;
            // There are four outcomes: a() is true, state is 1, state is 3, or a bind is
            // attempted. Each logs a numbered code and queries purchases only when the result's
            // code is 0.
            if (client.a()) {
               c.b.b.b.h.h.u.d("BillingClient", "Service connection is valid. No need to re-initialize.");
               client.f.b(b.u.a_2.v(6));
               c.a.a.a.i result = c.a.a.a.r.k;
               listenerSession = ((BoundValue)setupListener).limit;
               int code = result.a;
               Objects.requireNonNull(listenerSession);
               if (code == 0) {
                  listenerSession.queryPurchases();
               }
            } else {
               int connectionState = client.a;
               int errorCode = 1;
               if (connectionState == 1) {
                  c.b.b.b.h.h.u.e("BillingClient",
                          "Client is already in the process of connecting to billing service.");
                  c.a.a.a.s billingLogger = client.f;
                  c.a.a.a.i result = c.a.a.a.r.d;
                  billingLogger.a(b.u.a_2.q(37, 6, result));
                  listenerSession = ((BoundValue)setupListener).limit;
                  int code = result.a;
                  Objects.requireNonNull(listenerSession);
                  if (code == 0) {
                     listenerSession.queryPurchases();
                  }
               } else if (client.a == 3) {
                  c.b.b.b.h.h.u.e("BillingClient",
                          "Client was already closed and can't be reused. Please create another instance.");
                  c.a.a.a.s billingLogger = client.f;
                  c.a.a.a.i result = c.a.a.a.r.l;
                  billingLogger.a(b.u.a_2.q(38, 6, result));
                  listenerSession = ((BoundValue)setupListener).limit;
                  int code = result.a;
                  Objects.requireNonNull(listenerSession);
                  if (code == 0) {
                     listenerSession.queryPurchases();
                  }
               } else {
                  // The state is set to 1 before binding and put back to 0 on every failed bind
                  // path.
                  client.a = 1;
                  c.a.a.a.z receiverManager = client.d;
                  Objects.requireNonNull(receiverManager);
                  IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                  filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                  c.a.a.a.y receiverHolder = receiverManager.b;
                  Context receiverContext = receiverManager.a;
                  // The d flag makes the receiver register at most once for this holder.
                  if (!receiverHolder.d) {
                     receiverContext.registerReceiver(receiverHolder.e.b, filter);
                     receiverHolder.d = true;
                  }

                  c.b.b.b.h.h.u.d("BillingClient", "Starting in-app billing setup.");
                  client.h = new c.a.a.a.q(client, setupListener);
                  Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                  intent.setPackage("com.android.vending");
                  // Only the first service that resolves the bind intent is used.
                  List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                  if (services != null && !services.isEmpty()) {
                     ServiceInfo serviceInfo = services.get(0).serviceInfo;
                     if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        // A null serviceInfo skips both messages and reports errorCode 1. A wrong
                        // package or a null class name gives 40, a refused bind 39, and no
                        // matching service 41.
                        if ("com.android.vending".equals(packageName) && className != null) {
                           ComponentName component = new ComponentName(packageName, className);
                           Intent explicitIntent = new Intent(intent);
                           explicitIntent.setComponent(component);
                           explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                           // Flag 1 is Context.BIND_AUTO_CREATE.
                           if (client.e.bindService(explicitIntent, client.h, 1)) {
                              c.b.b.b.h.h.u.d("BillingClient", "Service was bonded successfully.");
                              break connect;
                           }

                           c.b.b.b.h.h.u.e("BillingClient", "Connection to Billing service is blocked.");
                           errorCode = 39;
                        } else {
                           c.b.b.b.h.h.u.e("BillingClient", "The device doesn't have valid Play Store.");
                           errorCode = 40;
                        }
                     }
                  } else {
                     errorCode = 41;
                  }

                  client.a = 0;
                  c.b.b.b.h.h.u.d("BillingClient", "Billing service unavailable on device.");
                  c.a.a.a.s billingLogger = client.f;
                  c.a.a.a.i unavailable = c.a.a.a.r.c;
                  billingLogger.a(b.u.a_2.q(errorCode, 6, unavailable));
                  listenerSession = ((BoundValue)setupListener).limit;
                  int code = unavailable.a;
                  Objects.requireNonNull(listenerSession);
                  if (code == 0) {
                     listenerSession.queryPurchases();
                  }
               }
            }
         }

         // The session is stored whatever the connect outcome, so only onResize clearing it leads
         // to a rebuild.
         controller.rewardedAd = session;
      }

      this.controller.consentManager.requestConsentInfo();
   }

   @Override
   public void draw() {
      // Only visible frames are counted, but the checks below run on every draw.
      if (this.visible) {
         this.tickCount++;
      }

      int ticks = this.tickCount;
      // Equality means each trigger fires only on the single frame where the count is 10 or 100.
      // Both are skipped when purchased or when there is no banner.
      if (ticks == 10 && this.controller.bannerAd != null && !CalcUtil.readFlag("IsPurchased")) {
         AdBannerHolder banner = this.controller.bannerAd;
         banner.app.runOnUiThread(new AdLoadTask(banner, banner));
      }

      if (ticks == 100 && this.controller.bannerAd != null && !CalcUtil.readFlag("IsPurchased")) {
         this.controller.bannerAd.loadAd();
      }

      super.draw();
      float remaining = this.countdown;
      // A non-negative countdown drops by one per draw, and the request fires when it reaches 0.
      // For example, 3 becomes 2, 1 and then 0, firing on the third draw. The next draw makes it
      // -1, which turns it off.
      if (!(remaining < 0.0F)) {
         if (remaining >= 0.0F) {
            this.countdown = remaining - 1.0F;
         }

         // Ask for an in-app review once the countdown reaches zero
         if (this.countdown == 0.0F) {
            Context deviceContext = RenderView.getDevice().app;
            Context appContext = deviceContext.getApplicationContext();
            // The application context is preferred, with the device context as a fallback when it
            // is null.
            Context context = appContext != null ? appContext : deviceContext;
            c.b.b.d.a.e.j reviewService = new c.b.b.d.a.e.j(context);
            new Handler(Looper.getMainLooper());
            Context managerDeviceContext = RenderView.getDevice().app;
            Context managerAppContext = managerDeviceContext.getApplicationContext();
            Context managerContext = managerAppContext != null ? managerAppContext : managerDeviceContext;
            c.b.b.d.a.e.f reviewManager = new c.b.b.d.a.e.f(new c.b.b.d.a.e.j(managerContext));
            c.b.b.d.a.c.f reviewLogger = c.b.b.d.a.e.j.c_4;
            reviewLogger.d("requestInAppReview (%s)", reviewService.b);
            c.b.b.d.a.g.r task;
            // Either way a task is produced, failed here with an error built from -1 or taken from
            // the task source, and ReviewFlowListener is attached to it.
            if (reviewService.a == null) {
               reviewLogger.b("Play Store app is either not installed or not the official version");
               c.b.b.d.a.e.a_2 error = new c.b.b.d.a.e.a_2(-1);
               task = new c.b.b.d.a.g.r();
               task.e(error);
            } else {
               c.b.b.d.a.g.n taskSource = new c.b.b.d.a.g.n();
               reviewService.a.b(new c.b.b.d.a.e.h(reviewService, taskSource, taskSource), taskSource);
               task = taskSource.a;
            }

            task.a(new ReviewFlowListener(reviewManager));
         }

      }
   }

   public void updateStatusWidth() {
      // Without a page, nothing is updated.
      if (this.page != null) {
         float bannerHeight;
         AdBannerHolder banner = this.controller.bannerAd;
         // The banner counts only when the overlay holds more than one child.
         if (banner != null && banner.app.overlayLayout.getChildCount() > 1) {
            Display display = banner.app.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            float density = banner.app.getResources().getDisplayMetrics().density;
            // The screen width is converted from pixels to dp. For example, 1080 px at density
            // 2.75 gives 392.
            int widthDp = (int)(metrics.widthPixels / density);
            int adHeight = c.b.b.b.a.g.a(banner.app, widthDp).b;
            float padding = (float)((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, banner.app.getResources().getDisplayMetrics()));
            // Three 10 dp paddings plus the ad height, each converted to pixels and truncated. For
            // example, at density 2 with a 50 dp ad: 20 + 20 + 100 + 20 = 160.
            bannerHeight = padding + padding + (float)((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adHeight, banner.app.getResources().getDisplayMetrics())) + padding;
         } else {
            bannerHeight = 0.0F;
         }

         float pageHeight;
         float percent;
         // Heights below one pixel give 0 rather than a tiny or divided-by-zero percentage. For
         // example, 160 over a 1600 page gives 10.
         if (bannerHeight >= 1.0F && (pageHeight = this.page.height) >= 1.0F) {
            percent = bannerHeight / pageHeight * 100.0F;
         } else {
            percent = 0.0F;
         }

         // Truncates to three decimals; for example, 10.12345 becomes about 10.123.
         float margin = (float)((int)(percent * 1000.0F)) * 0.001F;
         PageNavigator page = this.page;
         page.rightMargin = margin;
         // A banner taking more than half the page gets no margin at all.
         if (margin > 50.0F) {
            page.rightMargin = 0.0F;
         }

         page.updateGrid();
      }

   }
}
