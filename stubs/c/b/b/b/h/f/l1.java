// Stand-in for UMP's ConsentInformation: the store (a), the updater (b) and the form source (c).
package c.b.b.b.h.f;

import c.b.b.e.c_2;

public final class l1 implements c_2 {
    public final j a;
    public final u1 b;
    public final x c;

    public l1(j store, u1 updater, x forms) {
        this.a = store;
        this.b = updater;
        this.c = forms;
    }
}
