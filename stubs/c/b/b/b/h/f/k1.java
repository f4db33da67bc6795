// Stand-in for UMP's internal error: a() turns it into the public FormError.
package c.b.b.b.h.f;

import c.b.b.e.e;

public final class k1 {
    private final int code;
    private final String message;

    public k1(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public e a() {
        return new e(this.code, this.message);
    }
}
