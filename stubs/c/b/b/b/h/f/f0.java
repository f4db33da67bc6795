// Stand-in for UMP's provider of the context the consent form's web view is made with (the Application).
package c.b.b.b.h.f;

import android.app.Application;

public final class f0 implements d1<Application> {
    private final d1<Application> application;

    public f0(d1<Application> application) {
        this.application = application;
    }

    @Override
    public Application b() {
        return this.application.b();
    }
}
