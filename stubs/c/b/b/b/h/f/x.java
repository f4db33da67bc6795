// Stand-in for UMP's consent form source: a provides form builders, b holds the form data offered by the last consent info update.
package c.b.b.b.h.f;

import java.util.concurrent.atomic.AtomicReference;

public final class x {
    public final d1<h> a;
    public final AtomicReference<z> b = new AtomicReference<>();

    public x(final i component) {
        this.a = new d1<h>() {
            @Override
            public h b() {
                return new h(component);
            }
        };
    }
}
