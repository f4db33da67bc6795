// Stand-in for Mobile Ads' client singleton; c reads flag values.
package c.b.b.b.a.a0.a;

import c.b.b.b.h.a.bo;

public final class x {
    public static final x d = new x();

    public final Flags c = new Flags();

    /** Reads a flag. There are no server-set values here, so each flag has its default. */
    public static final class Flags {
        public Object a(bo<?> flag) {
            return flag.e();
        }
    }
}
