/*
 * Keeps the app's banner in step with the "IsPurchased" flag and starts the ad SDK once per
 * process. After reset, loadAds either removes and drops any banner or builds one whose host is
 * the controller's own listener. When the check on the banner's app passes, it posts the banner to
 * the UI thread and runs the SDK's shared initialization. That initialization registers a no-op
 * listener under one lock, then does the setup under a second lock.
 */
package app.calc;

import android.os.RemoteException;

import c.b.b.b.h.a.co;
import c.b.b.b.h.a.ez;
import c.b.b.b.h.a.i90;
import c.b.b.b.h.a.pp;
import c.b.b.b.h.a.t90;

import com.pritatix.constructioncalctrial.App;

public class AdsController extends ResettableBase
{
	public AdBannerHolder bannerAd;
	public ConsentManager consentManager;
	public PurchaseSession rewardedAd;
	public ProfileHolder consentForm;

	public TargetHolder listener;
	public SceneReset loader;
	public PlainWidget requestConfig;

	public boolean initialized;
	public long lastShownTime;

	public AdsManager adsManager;

	@Override
	public void reset()
	{
		bannerAd = null;
		consentManager = null;
		rewardedAd = null;
		consentForm = null;
		// The listener's target points back at this controller, and the banner stores it as its
		// host, so the banner can reach the controller.
		TargetHolder listener = new TargetHolder();
		listener.target = this;
		this.listener = listener;
		loader = null;
		requestConfig = null;
		initialized = false;
		// The last-shown time starts ten seconds in the past rather than at the current time.
		lastShownTime = System.currentTimeMillis() - 10000;
		adsManager = null;
	}

	public void loadAds()
	{
		c.b.b.b.a.a0.a.x2 instance = null;

		// Once the purchase flag is set, every call removes the banner's views and clears the
		// field, so no ad stays on screen.
		if (CalcUtil.readFlag("IsPurchased"))
		{
			if (bannerAd != null)
			{
				bannerAd.removeAdViews();
			}

			bannerAd = null;
		}
		else
		{
			// The holder is built only once and reused by later calls until a purchase or a failed
			// check clears it.
			if (bannerAd == null)
			{
				AdBannerHolder ad = new AdBannerHolder();
				ad.adUnitId = "AD_UNIT_ID_PLACEHOLDER_1";
				ad.adQuery = "AD_UNIT_ID_PLACEHOLDER_2";
				ad.host = listener;
				bannerAd = ad;
			}

			// Any nonzero result from this check on the banner's app leads to the else branch,
			// which removes the banner as the purchased path does.
			if (bannerAd != null && c.b.b.b.e.f.b_4.d(bannerAd.app) == 0)
			{
				AdBannerHolder adBannerHolder = bannerAd;

				adBannerHolder.app.runOnUiThread(new RunTask(adBannerHolder, adBannerHolder));

				App context = adBannerHolder.app;
				NoOpListener initListener = NoOpListener.instance;
				instance = c.b.b.b.a.a0.a.x2.c();

				// Register the listener; stop here if initialization already started or finished
				synchronized (instance.a)
				{
					if (instance.c_4)
					{
						instance.b.add(initListener);
						return;
					}
					if (instance.d)
					{
						instance.b();
						return;
					}
					instance.c_4 = true;
					instance.b.add(initListener);
				}

				if (context == null)
				{
					throw new IllegalArgumentException("Context cannot be null.");
				}

				synchronized (instance.e)
				{
					try
					{
						instance.a(context);
						instance.f.w0(new c.b.b.b.a.a0.a.w2(instance));
						instance.f.c1(new ez());
						// The request configuration is sent only when at least one of its two
						// fields differs from -1.
						if (instance.g.a != -1 || instance.g.b != -1)
						{
							try
							{
								instance.f.C3(new c.b.b.b.a.a0.a.q3(instance.g));
							}
							catch (RemoteException e)
							{
								// A failure here is only logged; the rest of the initialization
								// still runs.
								t90.e("Unable to set request configuration parcel.", e);
							}
						}
					}
					catch (RemoteException e2)
					{
						t90.h("MobileAdsSettingManager initialization failed", e2);
					}
					
					co.a(context);

					// Both off-thread branches also need the co.J8 setting to be true; otherwise
					// initialization runs on the calling thread.
					if (pp.a.e() && (Boolean)c.b.b.b.a.a0.a.x.d.c.a(co.J8))
					{
						t90.b("Initializing on bg thread");
						i90.a.execute(new c.b.b.b.a.a0.a.u2(instance, context));
					}
					else if (pp.b.e() && (Boolean)c.b.b.b.a.a0.a.x.d.c.a(co.J8))
					{
						i90.b.execute(new c.b.b.b.a.a0.a.v2(instance, context));
					}
					else
					{
						t90.b("Initializing on calling thread");
						instance.e(context);
					}
				}
			}
			else
			{
				if (bannerAd != null)
				{
					bannerAd.removeAdViews();
				}

				bannerAd = null;
			}
		}
	}
}
