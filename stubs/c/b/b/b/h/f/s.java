// Stand-in for UMP's activity watcher: dismisses the consent form when its activity is destroyed.
package c.b.b.b.h.f;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class s implements Application.ActivityLifecycleCallbacks {
    private final u form;
    private final Activity activity;

    public s(u form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == this.activity) {
            this.form.b(new k1(3, "Activity is destroyed.").a());
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity saved, Bundle state) {
    }
}
