// Stand-in for Play Core's ReviewManager: its service client (a) and main-thread handler (b).
package c.b.b.d.a.e;

import android.os.Handler;
import android.os.Looper;

public final class f {
    public final j a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public f(j service) {
        this.a = service;
    }
}
