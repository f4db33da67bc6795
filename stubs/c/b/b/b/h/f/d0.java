// Stand-in for UMP's provider of the consent form web view.
package c.b.b.b.h.f;

import android.content.Context;

public final class d0 implements d1<c0> {
    private final d1 context;
    private final j0 messages;

    public d0(d1 context, o handler, j0 messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public c0 b() {
        return new c0((Context) this.context.b(), this.messages.b());
    }
}
