// Stand-in for UMP's main-thread handler (a).
package c.b.b.b.h.f;

import android.os.Handler;
import android.os.Looper;

public final class y0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
