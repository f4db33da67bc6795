// Stand-in for UMP's pair of consent form load listeners: success (a) and failure (b).
package c.b.b.b.h.f;

import c.b.b.e.f;
import c.b.b.e.g;

public final class t {
    public final g a;
    public final f b;

    public t(g success, f failure) {
        this.a = success;
        this.b = failure;
    }
}
