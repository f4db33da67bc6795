// Stand-in for Mobile Ads' internal MobileAds singleton: tracks initialization and tells the waiting listeners when it is done.
package c.b.b.b.a.a0.a;

import android.content.Context;
import android.os.RemoteException;

import c.b.b.b.a.z.b_2;
import c.b.b.b.a.z.c_2;
import c.b.b.b.h.a.ez;

import java.util.ArrayList;
import java.util.List;

public final class x2 {
    private static x2 instance;

    public final Object a = new Object();
    public final List<c_2> b = new ArrayList<>();
    public boolean c_4;
    public boolean d;
    public final Object e = new Object();
    public SettingManager f;
    public final RequestConfiguration g = new RequestConfiguration();
    public final b_2 status = new b_2() {
    };

    public static synchronized x2 c() {
        if (instance == null) {
            instance = new x2();
        }
        return instance;
    }

    public void a(Context context) throws RemoteException {
        if (this.f == null) {
            this.f = new SettingManager();
        }
    }

    public b_2 b() {
        return this.status;
    }

    /** Finishes initialization and tells every waiting listener. */
    public void e(Context context) {
        List<c_2> waiting;
        synchronized (this.a) {
            this.c_4 = false;
            this.d = true;
            waiting = new ArrayList<>(this.b);
            this.b.clear();
        }
        for (c_2 listener : waiting) {
            listener.a(this.status);
        }
    }

    /** Mobile Ads' settings manager: keeps the initialization callback, adapter creator and configuration. */
    public static final class SettingManager {
        public w2 callback;
        public ez adapterCreator;
        public q3 configuration;

        public void w0(w2 callback) throws RemoteException {
            this.callback = callback;
        }

        public void c1(ez adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public void C3(q3 configuration) throws RemoteException {
            this.configuration = configuration;
        }
    }

    /** Mobile Ads' RequestConfiguration: child-directed (a) and under-age (b) tags; -1 is unset. */
    public static final class RequestConfiguration {
        public int a = -1;
        public int b = -1;
    }
}
