// Stand-in for Google Play services' availability check: d(context) is 0 (SUCCESS), as the stand-ins provide the services themselves.
package c.b.b.b.e.f;

import android.content.Context;

public final class b_4 {
    public static int d(Context context) {
        return 0;
    }
}
