// Stand-in for UMP's form-page message handler: the page's "consent://loaded" and "consent://dismissed" messages go to the form.
package c.b.b.b.h.f;

import android.os.Handler;

public final class w {
    private final Handler handler;
    private final a1 forms;

    public w(Handler handler, a1 forms) {
        this.handler = handler;
        this.forms = forms;
    }

    /** True when the URL was a message for the form. */
    public boolean a(String url) {
        if (!url.startsWith("consent://")) {
            return false;
        }
        final String message = url.substring("consent://".length());
        final u form = (u) this.forms.b();
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (message.equals("loaded")) {
                    form.a();
                } else if (message.equals("dismissed")) {
                    form.b(null);
                }
            }
        });
        return true;
    }
}
