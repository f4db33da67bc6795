/*
 * Builds a banner strip along the bottom of the app's overlay layout, and later removes it or
 * requests an ad for it. addAdBanner either takes over five overlay children by position or
 * creates them in that same order: a weighted Space, two 10 dp strips, a container wrapping the ad
 * view, and a trailing 10 dp strip. It then has the device subsystems re-run layout and, when a
 * host with an ads manager is set, refreshes that manager owner's status width. removeAdViews and
 * loadAd post their work to the UI thread. reset must run first, because it binds app from
 * RenderView's device.
 */
package app.calc;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.pritatix.constructioncalctrial.App;

public class AdBannerHolder extends ResettableBase
{

    /**
     * Drops every view reference and clears the strings, flag and list, but detaches nothing from
     * the overlay. Views left there are picked up again by index the next time addAdBanner runs.
     * startTime is stamped with the current epoch milliseconds.
     */
    @Override
    public void reset()
    {
        adUnitId = "";
        adQuery = "";

        app = RenderView.getDevice().app;

        spacer = null;
        topDivider = null;
        bottomDivider = null;
        adContainer = null;
        adView = null;
        bottomSpacer = null;

        adRequest = null;

        pendingItems = new ValueList();

        adLoaded = false;

        startTime = System.currentTimeMillis();

        host = null;
    }

    public void addAdBanner()
    {
        // More than one child in the overlay is treated as the banner already being present, so
        // the views are never added twice. A holder built by the 4-hour rebuild takes over the
        // views already there, so that a purchase can remove them.
        if (app.overlayLayout.getChildCount() > 1)
        {
            // The casts expect child 0 to be a Space and child 3 a LinearLayout, which holds when
            // the overlay was filled by the addView sequence below. adView is not looked up here.
            spacer = (Space) app.overlayLayout.getChildAt(0);
            topDivider = app.overlayLayout.getChildAt(1);
            bottomDivider = app.overlayLayout.getChildAt(2);
            adContainer = (LinearLayout) app.overlayLayout.getChildAt(3);
            bottomSpacer = app.overlayLayout.getChildAt(4);
            return;
        }

        Display display = app.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // Width in pixels divided by density gives width in dp, truncated by the cast, so 1080 px
        // at density 2.625 gives 411.
        int widthDp = (int) (displayMetrics.widthPixels / app.getResources().getDisplayMetrics().density);
        // Field b of the same value later passed to setAdSize serves as the container height in dp
        // and is converted to pixels below.
        int scaledHeight = c.b.b.b.a.g.a(app, widthDp).b;

        adContainer = new LinearLayout(app);

        // A freshly constructed view has no layout params yet, so the fallback is the branch that
        // runs here; the same holds for adView below.
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        if (params == null)
        {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        // The dp to pixel conversion is truncated by the cast, so 50 dp at density 2.625 becomes
        // 131 px.
        params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)scaledHeight, app.getResources().getDisplayMetrics());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adContainer.setLayoutParams(params);

        adView = new c.b.b.b.a.i(app);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(c.b.b.b.a.g.a(app, widthDp));
        adView.setAdListener
        (
            new c.b.b.b.a.c_2()
            {
                @Override public void L() {}
                @Override public void a() {}
                @Override public void c() {}
                @Override public void d() {}
                @Override public void e() {}
            }
        );
        params = adView.getLayoutParams();
        if (params == null)
        {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adView.setLayoutParams(params);

        spacer = new Space(app);
        // Weight 1 only takes effect inside a LinearLayout parent. There it absorbs the free
        // height and pushes the four views after it to the bottom.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        topDivider = new View(app);
        bottomDivider = new View(app);
        bottomSpacer = new View(app);

        topDivider.setBackgroundColor(0xFF467AAC);

        params = new ViewGroup.LayoutParams(0, 0);
        // All three strips are 10 dp tall, which is 26 px at density 2.625 after truncation.
        params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, app.getResources().getDisplayMetrics());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        topDivider.setLayoutParams(params);

        params = new ViewGroup.LayoutParams(0, 0);
        params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, app.getResources().getDisplayMetrics());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomDivider.setLayoutParams(params);

        params = new ViewGroup.LayoutParams(0, 0);
        params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, app.getResources().getDisplayMetrics());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSpacer.setLayoutParams(params);

        adContainer.addView(adView);

        // This add order fixes the child indexes 0 to 4 that the takeover branch above reads back.
        // It also raises the child count above one, which both that branch and removeAdViews test.
        app.overlayLayout.addView(spacer);
        app.overlayLayout.addView(topDivider);
        app.overlayLayout.addView(bottomDivider);
        app.overlayLayout.addView(adContainer);
        app.overlayLayout.addView(bottomSpacer);

        // Layout is re-run only once all five views are in place. The status-width refresh is
        // skipped without error when host or its ads manager is null.
        RenderView.getDevice().subsystems.onLayoutChanged();

        if (host != null)
        {
            AdsManager ads = host.target.adsManager;
            if (ads != null)
            {
                ads.owner.updateStatusWidth();
            }
        }
    }

    /**
     * Returns at once; the removal happens later on the UI thread. It removes the exact instances
     * held in the fields, so it relies on addAdBanner having filled them.
     */
    public void removeAdViews()
    {
        app.runOnUiThread
        (
            new Runnable()
            {
                @Override
                public void run()
                {
                    if (app.overlayLayout.getChildCount() > 1)
                    {
                        app.overlayLayout.removeView(spacer);
                        app.overlayLayout.removeView(topDivider);
                        app.overlayLayout.removeView(bottomDivider);
                        app.overlayLayout.removeView(adContainer);
                        app.overlayLayout.removeView(bottomSpacer);
                    }

                    // Layout and status width are refreshed even when the child-count check
                    // removed nothing.
                    RenderView.getDevice().subsystems.onLayoutChanged();

                    if (host != null)
                    {
                        AdsManager ads = host.target.adsManager;
                        if (ads != null)
                        {
                            ads.owner.updateStatusWidth();
                        }
                    }

                    if (app.overlayLayout.getChildCount() > 1)
                    {
                        if (adContainer != null)
                        {
                            adContainer.removeView(adView);
                            RenderView.getDevice().subsystems.onLayoutChanged();
                        }
                    }
                }
            }
        );
    }

    public void loadAd()
    {
        // Captured because inside the Runnable, this refers to the Runnable rather than the
        // holder.
        final AdBannerHolder owner = this;

        app.runOnUiThread
        (
            new Runnable()
            {
                @Override
                public void run()
                {
                    // The request comes from a builder with nothing set on it. It is passed along
                    // with adQuery and a SelectionObserver that receives this holder in both
                    // arguments.
                    c.b.b.b.a.f.a_2 builder = new c.b.b.b.a.f.a_2();
                    c.b.b.b.a.f request = new c.b.b.b.a.f(builder);

                    c.b.b.b.a.b0.a_2.b(owner.app, owner.adQuery, request, new SelectionObserver(owner, owner));
                }
            }
        );
    }

    /**
     * Applied to the ad view in addAdBanner, so it must be set before that call.
     */
    public String adUnitId;
    public String adQuery;

    public App app;

    public Space spacer;
    public View topDivider;
    public View bottomDivider;
    public LinearLayout adContainer;
    public c.b.b.b.a.i adView;
    public View bottomSpacer;

    public c.b.b.b.a.b0.a_2 adRequest;

    public boolean adLoaded;

    public ValueList pendingItems;
    public long startTime;

    /**
     * Optional; when set, its target's ads manager owner is told to update status width after
     * views are added or removed.
     */
    public TargetHolder host;
}
