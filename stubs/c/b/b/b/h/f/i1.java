// Stand-in for UMP's holder of the activity a consent form is shown over (a).
package c.b.b.b.h.f;

import android.app.Activity;

public final class i1 {
    public Activity a;
}
