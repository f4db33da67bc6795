// Stand-in for Play Core's review request call: asks the service and completes the task with the ReviewInfo.
package c.b.b.d.a.e;

import android.app.PendingIntent;
import android.os.Bundle;

import c.b.b.d.a.g.n;

import com.google.android.play.core.review.ReviewInfo;

public final class h implements Runnable {
    private final j service;
    private final n source;

    public h(j service, n call, n source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        Bundle answer = this.service.a.a(this.service.b);
        PendingIntent confirmation = answer.getParcelable("confirmation_intent");
        this.source.a.f(new ReviewInfo(confirmation, answer.getBoolean("is_review_no_op")));
    }
}
