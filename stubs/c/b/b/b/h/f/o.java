// Stand-in for UMP's provider of the main-thread handler.
package c.b.b.b.h.f;

import android.os.Handler;

public final class o implements d1<Handler> {
    @Override
    public Handler b() {
        return y0.a;
    }
}
