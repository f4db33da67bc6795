// Stand-in for UMP's provider of the consent form.
package c.b.b.b.h.f;

import android.app.Application;

public final class v implements d1<u> {
    private final d1<Application> application;
    private final c1 form;
    private final d1 webViews;

    public v(d1<Application> application, d1<d_2> debug, d1 context, d1<l> settings, c1 form, d1 webViews) {
        this.application = application;
        this.form = form;
        this.webViews = webViews;
    }

    @Override
    public u b() {
        return new u(this.application.b(), (z) this.form.b(), this.webViews);
    }
}
