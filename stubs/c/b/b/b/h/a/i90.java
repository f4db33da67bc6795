// Stand-in for Mobile Ads' background executors: each task runs on a new daemon thread.
package c.b.b.b.h.a;

import java.util.concurrent.Executor;

public final class i90 {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable task) {
            Thread thread = new Thread(task, "ads-init");
            thread.setDaemon(true);
            thread.start();
        }
    };
    public static final Executor b = a;
}
