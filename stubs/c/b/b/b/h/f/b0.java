// Stand-in for UMP's consent form web view client: hands the page's messages to the view's message handler.
package c.b.b.b.h.f;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class b0 extends WebViewClient {
    private final c0 view;

    public b0(c0 view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return this.view.messages.a(url);
    }
}
