// Stand-in for Play Core's review result receiver: completes the task when the review dialog reports back.
package c.b.b.d.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.b.b.d.a.g.n;

public final class e extends ResultReceiver {
    private final n source;

    public e(Handler handler, n source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        this.source.a.f(null);
    }
}
