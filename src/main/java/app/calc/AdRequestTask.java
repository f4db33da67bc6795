/*
 * When run, shows the holder's stored request only once 90 seconds have passed since its
 * startTime, restarting that clock and setting adLoaded; with no stored request it calls loadAd
 * instead.
 */
package app.calc;

import android.util.Log;

public class AdRequestTask implements Runnable {
	public final AdBannerHolder adManager;
	
	public AdRequestTask(AdBannerHolder owner, AdBannerHolder manager) {
		this.adManager = manager;
	}
	
	@Override
	public void run() {
		AdBannerHolder adManagerInstance = adManager;
		long now = System.currentTimeMillis();
		long diff = now - adManagerInstance.startTime;
		if (diff < 90000L) {
			Log.v("PIA", "Filtering out full screen ad request as time interval not great enough. (" + diff + "ms)");
			return;
		}
		if (adManagerInstance.adRequest != null) {
			// Restamping before showing means any run in the next 90 seconds is filtered out.
			adManagerInstance.startTime = System.currentTimeMillis();
			adManagerInstance.adRequest.showAd(adManagerInstance.app);
			adManagerInstance.adLoaded = true;
			return;
		}
		adManagerInstance.loadAd();
	}
}
