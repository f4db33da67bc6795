// Stand-in for Play Core's ReviewInfo: the confirmation intent (a) and whether the review is a no-op (b).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent confirmation;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmation, boolean noOp) {
        this.confirmation = confirmation;
        this.noOp = noOp;
    }

    public PendingIntent a() {
        return this.confirmation;
    }

    public boolean b() {
        return this.noOp;
    }
}
