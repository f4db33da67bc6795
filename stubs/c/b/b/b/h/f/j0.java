// Stand-in for UMP's provider of the form-page message handler.
package c.b.b.b.h.f;

import android.app.Application;

public final class j0 implements d1<w> {
    private final o handler;
    private final a1 forms;

    public j0(d1<Application> application, d1 context, o handler, q executor, d1<i1> activity, d1<j> store, a1 forms, d1<l> settings) {
        this.handler = handler;
        this.forms = forms;
    }

    @Override
    public w b() {
        return new w(this.handler.b(), this.forms);
    }
}
