/*
 * Exercises purchase handling, ads, consent and the review request, by seeding the static purchase
 * list with buy() before or after the app starts and by pausing and resuming it with resume() so
 * the purchases are queried again. Results are read from the IsPurchased flag, the overlay's child
 * count, the home page's texts and log lines under the tags Ads, ReviewService and PIA. A purchase
 * added after start only counts once resume() runs. The @After method empties the list, so
 * purchases never carry over from one test to the next.
 */
package app.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Billing, ads, consent and the review prompt, each from App's start, through the stand-ins: the
 * billing service sells nothing and holds only the purchases a test gives it, no ad is served,
 * consent is not required, and the review answers with no dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * PRO is the home item text; PRODUCT is the only product id that unlocks, as
     * onlyACompletedPurchaseOfTheProProductUnlocks shows with PRODUCT plus ".other".
     */
    static final String PRO = "Pro version (removes adverts)";
    static final String PRODUCT = "com.pritatix.constructioncalculator.proversion.59";
    /**
     * These are prefixes; logs() matches them with startsWith, so messages with any suffix count.
     */
    static final String BANNER_REQUEST = "Banner ad failed to load";
    static final String INTERSTITIAL_REQUEST = "Interstitial ad failed to load";

    @After
    public void noPurchases() {
        // The list is reached through the class, so it is static and would otherwise carry
        // purchases into later tests.
        c.a.a.a.f.purchases.clear();
    }

    /** The billing stand-in holds a purchase of the product, in the given purchase state. */
    static Purchase buy(String productId, int state) throws JSONException {
        // The JSON carries productId, a fixed token and purchaseState; state 0 unlocks, while
        // state 4 does not.
        Purchase purchase = new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-1\","
                + "\"purchaseState\":" + state + "}");
        c.a.a.a.f.purchases.add(purchase);
        return purchase;
    }

    /** The app goes to the background and comes back: the resume queries the purchases again. */
    static void resume(AppDriver d) {
        // One frame after the resume lets the queried result be applied before assertions read it.
        d.controller.pause().resume();
        d.frames(1);
    }

    static boolean purchased() {
        return CalcUtil.readFlag("IsPurchased");
    }

    static int bannerViews(AppDriver d) {
        // Five children while ads are shown, 0 once a purchase has been applied.
        return d.app.overlayLayout.getChildCount();
    }

    /** How many log lines with this tag start with the text. */
    static long logs(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(text)).count();
    }

    @Test
    public void startQueriesPurchasesAndWithNoneKeepsTheAds() {
        AppDriver d = new AppDriver();

        // The controller's rewardedAd field holds the PurchaseSession; its list starts empty when
        // no purchase is held.
        PurchaseSession session = d.root().controller.rewardedAd;
        assertEquals(0, session.state.list.size());
        assertFalse(purchased());
        assertEquals(5, bannerViews(d));
        ViewGroup adContainer = (ViewGroup) d.app.overlayLayout.getChildAt(3);
        assertTrue(adContainer.getChildAt(0) instanceof c.b.b.b.a.i);
        // The page keeps a right margin while ads show; it drops to 0 after a purchase.
        assertTrue(d.root().page.rightMargin > 0);
        assertTrue(d.texts().contains(PRO));
    }

    @Test
    public void proVersionTapQueriesTheProductAndTellsTheUser() {
        AppDriver d = new AppDriver();
        d.tap(PRO);

        // The shown texts are the failure message, so a mismatch prints what the screen held.
        assertTrue(d.texts().toString(),
                d.texts().contains("The Pro version is not available from Google Play right now."));
        assertFalse(purchased());
        assertEquals(5, bannerViews(d));
    }

    @Test
    public void bannerAndInterstitialAreRequestedAtTheirFramesAndBackPresses() {
        AppDriver d = new AppDriver();
        // Frame 10 requests the banner into the AdView in the overlay; frame 100 the interstitial.
        assertEquals(1, logs("Ads", BANNER_REQUEST + ": no fill (AD_UNIT_ID_PLACEHOLDER_1)"));
        assertEquals(0, logs("Ads", INTERSTITIAL_REQUEST));
        // Sixty more frames bring the interstitial request; the banner count staying at 1 shows it
        // is asked for only once.
        d.frames(60);
        assertEquals(1, logs("Ads", INTERSTITIAL_REQUEST + ": no fill (AD_UNIT_ID_PLACEHOLDER_2)"));
        assertEquals(1, logs("Ads", BANNER_REQUEST));

        // About one back press in four from a category menu asks for an interstitial, once 90 s
        // have passed since the last one.
        d.root().controller.bannerAd.startTime -= 90000;
        // The loop ends on the second request or after 40 presses; at one chance in four per
        // press, missing 40 times has odds of 0.75^40, about 1 in 100000.
        for (int press = 0; press < 40 && logs("Ads", INTERSTITIAL_REQUEST) == 1; press++) {
            d.tap("Rebar");
            d.back();
        }
        assertEquals(2, logs("Ads", INTERSTITIAL_REQUEST));
    }

    @Test
    public void consentCheckFindsConsentNotRequiredAndShowsNoForm() {
        AppDriver d = new AppDriver();
        ConsentManager consent = d.root().controller.consentManager;

        // Consent is not required, no form is loaded, and no dialog opens.
        assertFalse(consent.needsConsent);
        assertEquals("Form not available", consent.statusMessage);
        assertFalse(consent.consentObtained);
        assertNull(consent.consentForm);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void purchaseUnlocksProRemovesTheAdsAndTheProItemAndAsksForAReview() throws JSONException {
        AppDriver d = new AppDriver();
        // The Pro tap comes first because the review is only asked for after a Pro tap in the same
        // session.
        d.tap(PRO);
        Purchase purchase = buy(PRODUCT, 0);
        resume(d);

        assertTrue(purchased());
        assertEquals(0, bannerViews(d));
        assertEquals(0, d.root().page.rightMargin, 0);
        // Settling lets the home page rebuild before the Pro item's absence is checked.
        d.settle();
        assertFalse(d.texts().contains(PRO));
        assertTrue(purchase.c.optBoolean("acknowledged"));
        // No review request is logged at once; it appears within 50 frames, after which countdown
        // reads -1.
        assertEquals(0, logs("ReviewService", "requestInAppReview"));
        d.frames(50);
        assertEquals(1, logs("ReviewService", "requestInAppReview"));
        assertEquals(-1.0F, d.root().countdown, 0.0F);
    }

    @Test
    public void afterTheFourHourRebuildAPurchaseStillRemovesTheBanner() throws JSONException {
        AppDriver d = new AppDriver();
        // 14400000 ms is 4 hours; moving the last start back that far makes the full stop and
        // restart rebuild the app.
        d.app.lastStartMillis -= 14400000L;
        d.controller.pause().stop().restart().start().resume();
        // The surface is sized again and 40 frames run, so the five overlay views exist again
        // before the purchase.
        d.device.surface(AppDriver.WIDTH, AppDriver.HEIGHT);
        d.frames(40);
        assertEquals(5, bannerViews(d));

        buy(PRODUCT, 0);
        resume(d);
        assertTrue(purchased());
        assertEquals(0, bannerViews(d));
    }

    @Test
    public void onlyACompletedPurchaseOfTheProProductUnlocks() throws JSONException {
        AppDriver d = new AppDriver();
        // Neither state 4 of the Pro product nor state 0 of another product sets the flag.
        buy(PRODUCT, 4);
        buy(PRODUCT + ".other", 0);
        resume(d);

        assertFalse(purchased());
        assertEquals(5, bannerViews(d));
    }

    @Test
    public void aStoredPurchaseFlagIsRevokedAtStartWhenTheServiceReportsNoPurchase() {
        // A 100-character SessionID is stored together with the flag.
        StringBuilder sessionId = new StringBuilder("aaaaaaaaaaaaba");
        while (sessionId.length() < 100) {
            sessionId.append('a');
        }
        // The preferences are written before AppDriver is built, so the app reads them at start;
        // the empty purchase list then clears the flag.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IsPurchased", "true").putString("SessionID", sessionId.toString()).commit();
        AppDriver d = new AppDriver();

        assertFalse(purchased());
        assertEquals(5, bannerViews(d));
        assertTrue(d.texts().contains(PRO));
    }

    @Test
    public void aPurchaseFoundAtStartShowsNoAdsAndNoReviewAndARefundBringsThemBack() throws JSONException {
        // Buying before the driver exists makes the start's own query find the purchase.
        buy(PRODUCT, 0);
        AppDriver d = new AppDriver();
        d.frames(70);

        assertTrue(purchased());
        assertEquals(0, bannerViews(d));
        // With the purchase found at start, not even the first banner or interstitial is
        // requested.
        assertEquals(0, logs("Ads", BANNER_REQUEST) + logs("Ads", INTERSTITIAL_REQUEST));
        assertFalse(d.texts().contains(PRO));
        // The review is asked for only after a Pro tap in this session.
        assertEquals(-1.0F, d.root().countdown, 0.0F);

        // Emptying the list and resuming makes the next query report no purchase, which brings
        // back the ads and the Pro item.
        c.a.a.a.f.purchases.clear();
        resume(d);
        d.settle();
        assertFalse(purchased());
        assertEquals(5, bannerViews(d));
        assertTrue(d.texts().contains(PRO));
    }

    @Test
    public void withBillingDisconnectedProSaysGooglePlayCannotBeReachedAndNothingUnlocks() throws JSONException {
        AppDriver d = new AppDriver();
        ((c.a.a.a.f) d.root().controller.rewardedAd.billingClient).a = 0;
        // With the client's field set to 0, the Pro tap reports Google Play as unreachable, and a
        // later purchase and resume still leave the flag off.
        d.tap(PRO);
        assertTrue(d.texts().toString(), d.texts().contains("Cannot reach Google Play. Please try again later."));

        buy(PRODUCT, 0);
        resume(d);
        assertFalse(purchased());
        assertEquals(5, bannerViews(d));
    }

    @Test
    public void aBackPressWithin90sOfAResumeAsksForNoInterstitial() {
        AppDriver d = new AppDriver();
        // After 60 frames the first interstitial has been requested, so the count below starts at
        // 1.
        d.frames(60);
        d.root().controller.bannerAd.startTime -= 90000;
        // The resume comes after the 90 s shift, so later back presses fall within 90 s of it and
        // are filtered, leaving the Ads count at 1.
        resume(d);
        for (int press = 0; press < 40 && logs("PIA", "Filtering out full screen ad request") == 0; press++) {
            d.tap("Rebar");
            d.back();
        }
        assertEquals(1, logs("PIA", "Filtering out full screen ad request"));
        assertEquals(1, logs("Ads", INTERSTITIAL_REQUEST));
    }
}
