// Stand-in for UMP's consent info updater: the executor (c_4) its update requests (p1) run on, the store and the form source.
package c.b.b.b.h.f;

import java.util.concurrent.Executor;

public final class u1 {
    public final Executor c_4;
    public final j store;
    public final x forms;

    public u1(j store, x forms, Executor executor) {
        this.store = store;
        this.forms = forms;
        this.c_4 = executor;
    }
}
