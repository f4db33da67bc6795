/*
 * Runnable that adds the ad banner of the holder passed as its second constructor argument.
 */
package app.calc;

public class RunTask implements Runnable {
    public final AdBannerHolder banner;

    public RunTask(AdBannerHolder outer, AdBannerHolder banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        this.banner.addAdBanner();
    }
}
