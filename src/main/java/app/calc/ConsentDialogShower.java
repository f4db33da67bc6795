/*
 * Shows the ConsentManager's consent form in a full-screen dialog with a transparent background,
 * using the manager's app as the dialog context. It must run on the main thread and can succeed
 * only once per form: the form's flag is switched with compareAndSet before any setup, so later
 * calls report an error instead of opening another dialog. Failures go to a ReadyCheckListener
 * built for the manager, and that listener is also stored on the form once the dialog is shown.
 */
package app.calc;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.pritatix.constructioncalctrial.App;

import java.util.Objects;

public class ConsentDialogShower implements Runnable {
    public final ConsentManager host;
    public ConsentDialogShower(ConsentManager source, ConsentManager host) {
        this.host = host;
    }
    @Override public void run() {
        ConsentManager host = this.host;
        c.b.b.e.b_2 consentForm = host.consentForm;
        App app = host.app;
        ReadyCheckListener callback = new ReadyCheckListener(host, host);
        c.b.b.b.h.f.u formImpl = (c.b.b.b.h.f.u) consentForm;
        Objects.requireNonNull(formImpl);
        Handler mainHandler = c.b.b.b.h.f.y0.a;
        // The thread check comes first, so a call from another thread throws without touching the
        // once-only flag, and a later main-thread call can still show the form.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        else if (!formImpl.h.compareAndSet(false, true)) {
            callback.a(new c.b.b.b.h.f.k1(3, "ConsentForm#show can only be invoked once.").a());
        }
        else {
            c.b.b.b.h.f.s lifecycleCallbacks = new c.b.b.b.h.f.s(formImpl, app);
            formImpl.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            formImpl.k.set(lifecycleCallbacks);
            formImpl.b.a = app;
            Dialog dialog = new Dialog(app, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(formImpl.g);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // The dialog fills the window in both directions, and its background is
                // transparent.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The callback is stored on the form only when the window exists.
                formImpl.j.set(callback);
                dialog.show();
                formImpl.f = dialog;
                c.b.b.b.h.f.c0 formWebView = formImpl.g;
                formWebView.a("UMP_messagePresented", "");
            }
            else {
                callback.a(new c.b.b.b.h.f.k1(3, "Activity with null windows is passed in.").a());
            }
        }
    }
}
