// Stand-in for Play Core's logger: formats the message and writes it to the Android log.
package c.b.b.d.a.c;

import android.util.Log;

import java.util.Locale;

public final class f {
    private final String tag;

    public f(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.i(this.tag, String.format(Locale.US, format, args));
    }

    public void b(String format, Object... args) {
        Log.e(this.tag, String.format(Locale.US, format, args));
    }
}
