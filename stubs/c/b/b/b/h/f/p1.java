// Stand-in for UMP's consent info update request: consent is not required here, so the status becomes NOT_REQUIRED (1), no form is offered, and the success listener is told.
package c.b.b.b.h.f;

import android.app.Activity;

import c.b.b.e.c_2;

public final class p1 implements Runnable {
    private final u1 updater;
    private final c_2.b_2 success;

    public p1(u1 updater, Activity activity, c.b.b.e.d_2 parameters, c_2.b_2 success, c_2.a_2 failure) {
        this.updater = updater;
        // Nothing is fetched and failure is never reported here, unlike UMP, which asks its
        // server.
        this.success = success;
    }

    @Override
    public void run() {
        this.updater.store.b.edit().putInt("consent_status", 1).apply();
        this.updater.forms.b.set(null);
        y0.a.post(new Runnable() {
            @Override
            public void run() {
                success.a();
            }
        });
    }
}
