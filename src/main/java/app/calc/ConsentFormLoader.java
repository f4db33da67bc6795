/*
 * Builds the ConsentManager's consent form from the stored form data and starts loading its page
 * into a web view, on the main thread only. Providers from the consent component are wrapped and
 * combined, and the form is resolved through a one-time delegate. Its web view then gets a
 * transparent background, JavaScript and the ResultListener and FormLoadFailureListener pair
 * before the HTML loads. A runnable built around the form is then posted ten seconds later.
 */
package app.calc;

import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.pritatix.constructioncalctrial.App;

import java.util.Objects;

public class ConsentFormLoader implements Runnable {
    public final ConsentManager manager;
    public ConsentFormLoader(ConsentManager source, ConsentManager manager) {
        this.manager = manager;
    }

    @Override public void run() {
        ConsentManager manager = this.manager;
        App app = manager.app;
        ResultListener loadedListener = new ResultListener(manager, manager);
        FormLoadFailureListener failedListener = new FormLoadFailureListener(manager, manager);
        c.b.b.b.h.f.x consentInfo = c.b.b.b.h.f.e1.a(app).c();
        Objects.requireNonNull(consentInfo);
        Handler mainHandler = c.b.b.b.h.f.y0.a;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            c.b.b.b.h.f.z formData = consentInfo.b.get();
            // Without form data the failure listener gets the error, and the method returns before
            // anything is built.
            if (formData == null) {
                failedListener.b(new c.b.b.b.h.f.k1(3, "No available form can be built.").a());
                return;
            }
            c.b.b.b.h.f.h builder = (c.b.b.b.h.f.h) consentInfo.a.b();
            builder.b = formData;
            c.b.b.b.d.a_2.h2(formData, c.b.b.b.h.f.z.class);
            c.b.b.b.h.f.i component = builder.a;
            c.b.b.b.h.f.z builderForm = builder.b;
            c.b.b.b.h.f.d1<Application> applicationProvider = component.c_4;
            c.b.b.b.h.f.f0 rawProvider = new c.b.b.b.h.f.f0(applicationProvider);
            Object providerMarker = c.b.b.b.h.f.b1.c;
            // A provider is wrapped in b1 only if it is not one already, so it is never wrapped
            // twice; formProvider gets the same treatment below.
            c.b.b.b.h.f.d1 cachedProvider = (Object) rawProvider instanceof c.b.b.b.h.f.b1
                ? rawProvider : new c.b.b.b.h.f.b1(rawProvider);
            Objects.requireNonNull(builderForm, "instance cannot be null");
            c.b.b.b.h.f.c1 formInstance = new c.b.b.b.h.f.c1(builderForm);
            c.b.b.b.h.f.a1 delegate = new c.b.b.b.h.f.a1();
            c.b.b.b.h.f.d1<Application> applicationProvider2 = component.c_4;
            c.b.b.b.h.f.o handlerProvider = c.b.b.b.h.f.n.a;
            c.b.b.b.h.f.q executorProvider = c.b.b.b.h.f.p.a;
            c.b.b.b.h.f.d1<c.b.b.b.h.f.i1> infoProvider = component.j;
            c.b.b.b.h.f.d1<c.b.b.b.h.f.j> storeProvider = component.k;
            c.b.b.b.h.f.d1<c.b.b.b.h.f.l> settingsProvider = component.d;
            c.b.b.b.h.f.j0 loaderProvider = new c.b.b.b.h.f.j0(applicationProvider2, cachedProvider, handlerProvider,
                executorProvider, infoProvider, storeProvider, delegate, settingsProvider);
            c.b.b.b.h.f.d0 webViewProvider = new c.b.b.b.h.f.d0(cachedProvider, handlerProvider, loaderProvider);
            c.b.b.b.h.f.d1<c.b.b.b.h.f.d_2> debugProvider = component.e_2;
            c.b.b.b.h.f.d1 formProvider = new c.b.b.b.h.f.v(applicationProvider2, debugProvider, cachedProvider,
                settingsProvider, formInstance, webViewProvider);
            if (!(formProvider instanceof c.b.b.b.h.f.b1)) {
                formProvider = new c.b.b.b.h.f.b1(formProvider);
            }
            // The delegate must still be empty here; a second assignment throws instead of
            // replacing the provider.
            if (delegate.a != null) {
                throw new IllegalStateException();
            }
            delegate.a = formProvider;
            c.b.b.b.h.f.u consentForm = (c.b.b.b.h.f.u) delegate.b();
            c.b.b.b.h.f.c0 formWebView = ((c.b.b.b.h.f.d0) consentForm.e).b();
            // ConsentDialogShower later puts this same web view, stored in g, into its dialog.
            consentForm.g = formWebView;
            // A transparent background, so nothing shows behind the page while it loads.
            formWebView.setBackgroundColor(Color.TRANSPARENT);
            formWebView.getSettings().setJavaScriptEnabled(true);
            formWebView.setWebViewClient(new c.b.b.b.h.f.b0(formWebView));
            // Both listeners are stored before the page load starts, so they are in place for any
            // result it reports.
            consentForm.i.set(new c.b.b.b.h.f.t(loadedListener, failedListener));
            WebView webView = consentForm.g;
            c.b.b.b.h.f.z form = consentForm.d;
            // form.a is the base URL and form.b the HTML text; no history URL is given.
            webView.loadDataWithBaseURL(form.a, form.b, "text/html", "UTF-8", null);
            // It is posted unconditionally on the main handler, 10000 ms after loading starts.
            c.b.b.b.h.f.y0.a.postDelayed(new c.b.b.b.h.f.r(consentForm), 10000L);
        }
        else {
            throw new IllegalStateException("Method must be call on main thread.");
        }
    }
}
