// Stand-in for Play Core's ReviewException, with its error code (-1: no Play Store).
package c.b.b.d.a.e;

import c.b.b.d.a.g.d_2;

public final class a_2 extends d_2 {
    public a_2(int code) {
        super(code);
    }
}
