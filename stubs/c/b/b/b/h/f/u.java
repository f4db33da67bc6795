// Stand-in for UMP's ConsentForm: its application (a), activity holder (b), data (d), web view provider (e), dialog (f), web view (g), shown flag (h), load listeners (i), dismiss listener (j) and activity watcher (k).
package c.b.b.b.h.f;

import android.app.Application;
import android.app.Dialog;

import c.b.b.e.b_2;
import c.b.b.e.e;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class u implements b_2 {
    public final Application a;
    public final i1 b = new i1();
    public final z d;
    public final Object e;
    public Dialog f;
    public c0 g;
    public final AtomicBoolean h = new AtomicBoolean(false);
    public final AtomicReference<t> i = new AtomicReference<>();
    public final AtomicReference<b_2.a_2> j = new AtomicReference<>();
    public final AtomicReference<s> k = new AtomicReference<>();

    public u(Application application, z data, Object webViews) {
        this.a = application;
        this.d = data;
        this.e = webViews;
    }

    /** The page has loaded: the load success listener gets the form. */
    public void a() {
        t listeners = this.i.getAndSet(null);
        if (listeners != null) {
            listeners.a.a(this);
        }
    }

    /** Closes the form and tells the dismiss listener (error is null for a normal dismissal). */
    public void b(e error) {
        if (this.f != null) {
            this.f.dismiss();
            this.f = null;
        }
        s watcher = this.k.getAndSet(null);
        if (watcher != null) {
            this.a.unregisterActivityLifecycleCallbacks(watcher);
        }
        b_2.a_2 listener = this.j.getAndSet(null);
        if (listener != null) {
            listener.a(error);
        }
    }
}
