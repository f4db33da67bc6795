// Stand-in for UMP's consent store: the SharedPreferences (b) holding "consent_status" (1 not required, 2 required, 3 obtained).
package c.b.b.b.h.f;

import android.content.SharedPreferences;

public final class j {
    public final SharedPreferences b;

    public j(SharedPreferences preferences) {
        this.b = preferences;
    }
}
