// Stand-in for Play Core's connection to the Play Store review service; the stand-in store has no review dialog to show.
package c.b.b.d.a.c;

import android.os.Bundle;

import c.b.b.d.a.g.n;

public final class q {
    /** Runs a service call; its outcome completes the call's task. */
    public void b(Runnable call, n source) {
        // This runs on the caller here, not on Play Core's service thread.
        call.run();
    }

    /** The store's answer to a review request for packageName: a no-op, as it shows no dialog. */
    public Bundle a(String packageName) {
        Bundle answer = new Bundle();
        answer.putBoolean("is_review_no_op", true);
        return answer;
    }
}
