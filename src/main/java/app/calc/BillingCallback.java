/*
 * Takes the result of a SKU details query, keeps the first SKU in the shared PurchaseSession and,
 * on success, builds purchase parameters and starts the buy flow through the session's
 * billingClient. A non-zero value in the query result goes to the ads manager's onBillingError
 * instead. The launch path first checks the SKU list, then a chain of client flags; the first
 * failing check sets logger, failure and reason, and the shared tail at the end logs and reports
 * them. When every check passes, a Bundle of extras is built, a Callable is submitted and awaited
 * for up to 5000 ms, and its Bundle reply either reports an error code or starts
 * ProxyBillingActivity with the returned BUY_INTENT. The session's skuDetails field is written
 * first and read back straight after, so the flow always uses the SKU this call chose.
 */
package app.calc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Callback that keeps only the session it updates; its single method a() receives the query result
 * and the SKU list.
 */
public class BillingCallback implements c.a.a.a.m {
    /**
     * Stores flow as the session that a() reads and writes.
     */
    public BillingCallback(PurchaseSession session, PurchaseSession flow) {
        this.flow = flow;
    }

    @Override
    public void a(c.a.a.a.i skuDetailsResponse, List<SkuDetails> skus) {
        // Cleared first so that a failed or empty result leaves null, not a SKU kept from an
        // earlier call.
        this.flow.skuDetails = null;
        // Only the first SKU is used; with three SKUs returned, items 1 and 2 are ignored. Because
        // of the short-circuit, skus.size() is read only when the result's a field is 0.
        if (skuDetailsResponse.a == 0 && skus.size() >= 1) {
            this.flow.skuDetails = skus.get(0);
        }

        PurchaseSession sess = this.flow;
        c.a.a.a.e client;
        Activity activity;
        SkuDetails skuDetails;
        // A non-zero result value is handed to the ads manager, if one exists, and no purchase is
        // attempted.
        if (skuDetailsResponse.a != 0) {
            AdsManager ads = sess.callbacks.target.adsManager;
            if (ads != null) {
                ads.onBillingError();
            }
        } else {
            skuDetails = sess.skuDetails;
            // A successful query that returned an empty list leaves skuDetails null, so nothing
            // further happens.
            if (skuDetails != null) {
                client = sess.billingClient;
                activity = sess.activity;
                // The list holds the one session SKU added next; every later check and the billing
                // parameters are built from it.
                ArrayList skuDetailsParamsList = new ArrayList<>();
                skuDetailsParamsList.add(skuDetails);
                boolean hasDetails = !skuDetailsParamsList.isEmpty() ? true : false;
                if(!hasDetails)
                {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if(!hasDetails)
                {
                    throw null;
                }
                // Null entries are rejected here, before any a() or b() call is made on them.
                if(skuDetailsParamsList.contains(null))
                {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                // With more than one SKU, each must match the first one's a() value and b() value,
                // except that a pair is let through when either side's a() equals play_pass_subs.
                if(skuDetailsParamsList.size() > 1)
                {
                    SkuDetails firstSku = (SkuDetails)skuDetailsParamsList.get(0);
                    String firstType = firstSku.a();
                    int count = skuDetailsParamsList.size();
                    for(int i = 0; i < count; i++)
                    {
                        SkuDetails otherSku = (SkuDetails)skuDetailsParamsList.get(i);
                        if(!firstType.equals("play_pass_subs") && !otherSku.a().equals("play_pass_subs") && !firstType.equals(otherSku.a()))
                        {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }

                    String firstPackage = firstSku.b();
                    int packageCount = skuDetailsParamsList.size();
                    for(int i = 0; i < packageCount; i++)
                    {
                        SkuDetails otherSku = (SkuDetails)skuDetailsParamsList.get(i);
                        if(!firstType.equals("play_pass_subs") && !otherSku.a().equals("play_pass_subs") && !firstPackage.equals(otherSku.b()))
                        {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }

                }
                c.a.a.a.h billingParams = new c.a.a.a.h();
                // a is true when the first SKU's b() string is non-empty; it later counts as an
                // extra parameter that needs clientImpl.k.
                billingParams.a = hasDetails && !((SkuDetails)skuDetailsParamsList.get(0)).b().isEmpty();
                billingParams.b = null;
                billingParams.c = null;
                // Old purchase data and an external transaction id may not both be given; here
                // both inputs are null, so isEmpty returns true for each and no exception is
                // thrown.
                boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if(hasOldSkuInfo && hasExternalTransactionId)
                {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }

                // Subscription update fields stay at their defaults, a null token and id and zero
                // for both proration values, so none of them adds a Bundle key below.
                c.a.a.a.h.b_2 subscriptionUpdateParams = new c.a.a.a.h.b_2();
                subscriptionUpdateParams.a = null;
                subscriptionUpdateParams.c = 0;
                subscriptionUpdateParams.d = 0;
                subscriptionUpdateParams.b = null;
                billingParams.d = subscriptionUpdateParams;
                // f gets its own copy of the SKU list; e is taken from a static field and is read
                // below as queryParams.
                billingParams.f = new ArrayList<>(skuDetailsParamsList);
                billingParams.g = false;
                c.b.b.b.h.h.h defaultList = c.b.b.b.h.h.l4.d;
                billingParams.e = c.b.b.b.h.h.b_2.g;
                c.a.a.a.f clientImpl = (c.a.a.a.f)client;
                c.a.a.a.s logger;
                c.a.a.a.i failure;
                int reason;
                // When clientImpl.a() is false nothing is built: the failure is r.l with reason 2.
                if(!clientImpl.a()) {
                    logger = clientImpl.f;
                    failure = c.a.a.a.r.l;
                    reason = 2;
                }
                else {
                    ArrayList skuList = new ArrayList();
                    skuList.addAll(billingParams.f);
                    c.b.b.b.h.h.l4 queryParams = billingParams.e;
                    SkuDetails skuDetails1 = null;
                    Iterator skuIterator = skuList.iterator();
                    // Only the first SKU and the first queryParams entry are kept; the first SKU
                    // supplies productId, skuType and the package name for the call.
                    if(skuIterator.hasNext()) {
                        skuDetails1 = (SkuDetails)skuIterator.next();
                    }

                    c.a.a.a.h.a_2 productDetailsParam = null;
                    Iterator paramsIterator = queryParams.iterator();
                    if(paramsIterator.hasNext()) {
                        productDetailsParam = (c.a.a.a.h.a_2)paramsIterator.next();
                    }
                    if(skuDetails1 == null) {
                        Objects.requireNonNull(productDetailsParam);
                        throw null;
                    }
                    String productId = skuDetails1.b.optString("productId");
                    String skuType = skuDetails1.a();
                    // Capability checks run in fixed order, each with its own reason code: subs
                    // type without i gives 9, extra parameters without k gives 18, more than one
                    // SKU without p gives 19, and non-empty queryParams without q gives 20.
                    if(skuType.equals("subs") && !clientImpl.i) {
                        c.b.b.b.h.h.u.e("BillingClient", "Current client doesn't support subscriptions.");
                        logger = clientImpl.f;
                        failure = c.a.a.a.r.n;
                        reason = 9;
                    } else {
                        // Any non-default field of billingParams counts; with the values set
                        // above, a is the only one that can be true.
                        boolean hasExtraParams = billingParams.b != null || billingParams.c != null || billingParams.d.b != null || billingParams.d.c != 0 || billingParams.d.d != 0 || billingParams.a || billingParams.g;
                        if(hasExtraParams && !clientImpl.k) {
                            c.b.b.b.h.h.u.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                            logger = clientImpl.f;
                            failure = c.a.a.a.r.h;
                            reason = 18;
                        } else {
                            // A single SKU passes whatever p holds.
                            boolean multiItemSupported = skuList.size() <= 1 || clientImpl.p;
                            if(!multiItemSupported) {
                                c.b.b.b.h.h.u.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                logger = clientImpl.f;
                                failure = c.a.a.a.r.o;
                                reason = 19;
                            } else if(!queryParams.isEmpty() && !clientImpl.q) {
                                c.b.b.b.h.h.u.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                logger = clientImpl.f;
                                failure = c.a.a.a.r.q;
                                reason = 20;
                            } else {
                                // break launch jumps past this block to the shared failure report,
                                // while the success and server-error paths return instead.
                                launch: {
                                    Callable callable;
                                    // With k set, the call is a c.a.a.a.e0 carrying an intent
                                    // version and the Bundle of extras; without it, a c.a.a.a.f0
                                    // gets only productId and skuType.
                                    if(clientImpl.k) {
                                        boolean pendingPurchases = clientImpl.l;
                                        boolean alternativeBilling = clientImpl.s;
                                        String sdkVersion = clientImpl.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", sdkVersion);
                                        // A non-zero d.d takes priority over d.c for
                                        // prorationMode; both are 0 here, so the key is left out.
                                        if(billingParams.d.d != 0) {
                                            bundle.putInt("prorationMode", billingParams.d.d);
                                        } else if(billingParams.d.c != 0) {
                                            bundle.putInt("prorationMode", billingParams.d.c);
                                        }

                                        if(!TextUtils.isEmpty(billingParams.b)) {
                                            bundle.putString("accountId", billingParams.b);
                                        }

                                        if(!TextUtils.isEmpty(billingParams.c)) {
                                            bundle.putString("obfuscatedProfileId", billingParams.c);
                                        }

                                        if(billingParams.g) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }

                                        if(!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }

                                        if(!TextUtils.isEmpty(billingParams.d.a)) {
                                            bundle.putString("oldSkuPurchaseToken", billingParams.d.a);
                                        }

                                        if(!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }

                                        if(!TextUtils.isEmpty(billingParams.d.b)) {
                                            bundle.putString("originalExternalTransactionId", billingParams.d.b);
                                        }

                                        if(!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }

                                        // l and s are read from clientImpl before the Bundle is
                                        // built and add their boolean keys only when true.
                                        if(pendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }

                                        if(alternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }

                                        ArrayList<String> additionalSkus;
                                        ArrayList<String> additionalSkuTypes;
                                        // Each SKU adds one entry to every parallel list except
                                        // skuDetailsTokens, which keeps only non-empty tokens, so
                                        // positions in the other lists line up with skuList.
                                        if(!skuList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            ArrayList<String> serializedDocids = new ArrayList<>();
                                            boolean hasOfferIdToken = false;
                                            boolean hasOfferId = false;
                                            boolean hasOfferType = false;
                                            boolean hasDocid = false;
                                            Iterator detailsIterator = skuList.iterator();

                                            while(detailsIterator.hasNext()) {
                                                SkuDetails details = (SkuDetails)detailsIterator.next();
                                                if(!details.b.optString("skuDetailsToken").isEmpty()) {
                                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                                }

                                                String offerIdToken = details.b.optString("offerIdToken");
                                                // When offerIdToken is empty, the offer_id_token key
                                                // is read instead.
                                                if(offerIdToken.isEmpty()) {
                                                    offerIdToken = details.b.optString("offer_id_token");
                                                }

                                                String offerId = details.b.optString("offer_id");
                                                int offerType = details.b.optInt("offer_type");
                                                String serializedDocid = details.b.optString("serializedDocid");
                                                offerIdTokens.add(offerIdToken);
                                                // A list is put in the Bundle only if at least one
                                                // SKU gave a non-empty or non-zero value, yet it
                                                // then keeps an entry for every SKU, e.g. two SKUs
                                                // where only the second has an offer_id still give a
                                                // two-entry SKU_OFFER_ID_LIST.
                                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                hasOfferType |= offerType != 0;
                                                hasDocid |= !TextUtils.isEmpty(serializedDocid);
                                                serializedDocids.add(serializedDocid);
                                            }

                                            if(!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }

                                            if(hasOfferIdToken) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }

                                            if(hasOfferId) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }

                                            if(hasOfferType) {
                                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }

                                            if(hasDocid) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                            }

                                            // The first SKU is the main item passed as productId;
                                            // only SKUs from index 1 on go into additionalSkus, so
                                            // three SKUs give two entries each in additionalSkus
                                            // and additionalSkuTypes.
                                            if(skuList.size() > 1) {
                                                additionalSkus = new ArrayList<>(skuList.size() - 1);
                                                additionalSkuTypes = new ArrayList<>(skuList.size() - 1);

                                                for(int index = 1; index < skuList.size(); ++index) {
                                                    additionalSkus.add(((SkuDetails)skuList.get(index)).b.optString("productId"));
                                                    additionalSkuTypes.add(((SkuDetails)skuList.get(index)).a());
                                                }

                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            additionalSkus = new ArrayList<>(queryParams.size() - 1);
                                            additionalSkuTypes = new ArrayList<>(queryParams.size() - 1);
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocids = new ArrayList<>();
                                            if(queryParams.size() > 0) {
                                                Objects.requireNonNull((c.a.a.a.h.a_2)queryParams.get(0));
                                                throw null;
                                            }

                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            if(!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }

                                            if(!serializedDocids.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                            }

                                            if(!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }

                                        // A Bundle carrying SKU_OFFER_ID_TOKEN_LIST needs n on the
                                        // client; without it the flow fails with reason 21 before
                                        // any call is made.
                                        if(bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.n) {
                                            logger = clientImpl.f;
                                            reason = 21;
                                            failure = c.a.a.a.r.p;
                                            break launch;
                                        }

                                        boolean hasPackageName = false;
                                        // hasPackageName records whether skuPackageName was set,
                                        // which feeds the choice of intent version below.
                                        if(!TextUtils.isEmpty(skuDetails1.b())) {
                                            bundle.putString("skuPackageName", skuDetails1.b());
                                            hasPackageName = true;
                                        } else if(productDetailsParam != null) {
                                            throw null;
                                        }

                                        if(!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }

                                        // If the activity's intent carries PROXY_PACKAGE, its name
                                        // and installed versionName go into the Bundle, with the
                                        // text package not found when the package manager lacks
                                        // it; a null intent is only logged.
                                        Intent activityIntent = activity.getIntent();
                                        if(activityIntent == null) {
                                            c.b.b.b.h.h.u.e("BillingClient", "Activity's intent is null.");
                                        } else if(!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);

                                            try {
                                                bundle.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }

                                        // The first matching rule picks the version: 17 for q with
                                        // product details, 15 for o with a package name, 9 for l,
                                        // otherwise 6; e.g. q false, o set and skuPackageName
                                        // present give 15.
                                        int intentVersion;
                                        if(clientImpl.q && !queryParams.isEmpty()) {
                                            intentVersion = 17;
                                        } else if(clientImpl.o && hasPackageName) {
                                            intentVersion = 15;
                                        } else if(clientImpl.l) {
                                            intentVersion = 9;
                                        } else {
                                            intentVersion = 6;
                                        }

                                        callable = new c.a.a.a.e0(clientImpl, intentVersion, productId, skuType, billingParams, bundle);
                                    } else {
                                        callable = new c.a.a.a.f0(clientImpl, productId, skuType);
                                    }

                                    // Submits the callable through clientImpl.f with 5000 and c_4,
                                    // then waits at most 5000 ms for the reply; a timeout or
                                    // cancellation gives reason 4 and any other exception reason
                                    // 5.
                                    Future future = clientImpl.f(callable, 5000L, null, clientImpl.c_4);
                                    try {
                                        Bundle response = (Bundle)future.get(5000L, TimeUnit.MILLISECONDS);
                                        // The response code and debug message are read out of the
                                        // reply Bundle by static helpers.
                                        int responseCode = c.b.b.b.h.h.u.a(response, "BillingClient");
                                        String debugMessage = c.b.b.b.h.h.u.c(response, "BillingClient");
                                        // A non-zero code is wrapped in a new result, logged with
                                        // codes 3 and 2, passed to clientImpl.c, and the method
                                        // returns without reaching the shared tail.
                                        if(responseCode != 0) {
                                            c.b.b.b.h.h.u.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            c.a.a.a.i result = new c.a.a.a.i();
                                            result.a = responseCode;
                                            result.b = debugMessage;
                                            clientImpl.f.a(b.u.a_2.q(3, 2, result));
                                            clientImpl.c(result);
                                            return;
                                        }

                                        // On success the BUY_INTENT PendingIntent from the reply
                                        // is handed to ProxyBillingActivity, started from the
                                        // session activity.
                                        Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT", (PendingIntent)response.getParcelable("BUY_INTENT"));
                                        activity.startActivity(buyIntent);
                                    } catch (TimeoutException | CancellationException e) {
                                        c.b.b.b.h.h.u.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                        logger = clientImpl.f;
                                        failure = c.a.a.a.r.m;
                                        reason = 4;
                                        break launch;
                                    } catch (Exception e) {
                                        c.b.b.b.h.h.u.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                        logger = clientImpl.f;
                                        failure = c.a.a.a.r.l;
                                        reason = 5;
                                        break launch;
                                    }

                                    // The success path reports nothing further and returns.
                                    c.a.a.a.i okResult = c.a.a.a.r.k;
                                    return;
                                }
                            }
                        }
                    }
                }

                // Shared failure tail: the reason and failure set by the failing check are logged
                // with code 2 and passed to clientImpl.c.
                logger.a(b.u.a_2.q(reason, 2, failure));
                clientImpl.c(failure);
            }
        }
    }

    /**
     * Session read and written by a(); final and set once in the constructor.
     */
    public final PurchaseSession flow;
}
