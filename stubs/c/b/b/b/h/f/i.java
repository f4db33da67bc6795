// Stand-in for UMP's dependency component: the providers of the application, activity holder, store, settings and debug settings.
package c.b.b.b.h.f;

import android.app.Application;

public final class i {
    public final d1<Application> c_4;
    public final d1<i1> j;
    public final d1<j> k;
    public final d1<l> d;
    public final d1<d_2> e_2;

    public i(Application application, j store) {
        this.c_4 = new c1<>(application);
        this.j = new c1<>(new i1());
        this.k = new c1<>(store);
        this.d = new c1<>(new l());
        this.e_2 = new c1<>(new d_2());
    }
}
