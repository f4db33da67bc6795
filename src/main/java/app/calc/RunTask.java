package app.calc;

/**
 * Runnable that adds the banner of the second constructor argument.
 */
public class RunTask implements Runnable {
    public final AdBannerHolder task;

    public RunTask(AdBannerHolder adRequestTask, AdBannerHolder task) {
        this.task = task;
    }

    @Override
    public void run() {
        AdBannerHolder adRequestTask = this.task;
        adRequestTask.addAdBanner();
    }
}
