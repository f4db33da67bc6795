// Stand-in for UMP's consent form web view: a(command, args) runs a command in the page.
package c.b.b.b.h.f;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public class c0 extends WebView {
    public final w messages;

    public c0(Context context, w messages) {
        super(context);
        this.messages = messages;
    }

    public void a(String command, String args) {
        loadUrl("javascript:" + command + "(" + JSONObject.quote(args) + ")");
    }
}
