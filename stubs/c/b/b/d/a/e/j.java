// Stand-in for Play Core's review service client: the connection to the stand-in review service (a), the package name (b) and the logger (c_4).
package c.b.b.d.a.e;

import android.content.Context;

import c.b.b.d.a.c.q;

public final class j {
    public static final c.b.b.d.a.c.f c_4 = new c.b.b.d.a.c.f("ReviewService");

    public final q a;
    public final String b;

    public j(Context context) {
        this.b = context.getPackageName();
        this.a = new q();
    }
}
