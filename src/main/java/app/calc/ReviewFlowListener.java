/*
 * Handles a finished task for reviewManager. When task.d() is true it reads a ReviewInfo. If
 * info.b() is also true, it uses a new task on which f(null) is called. Otherwise it opens
 * PlayCoreDialogWrapperActivity on the device's activity with the confirmation intent, the current
 * system UI flags and a result receiver bound to a new task source, and uses that source's task.
 */
package app.calc;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

public final class ReviewFlowListener implements c.b.b.d.a.g.a_2 {
  public final c.b.b.d.a.e.f reviewManager;

  @Override
  public final void a(c.b.b.d.a.g.r task) {
    c.b.b.d.a.e.f manager = this.reviewManager;
    if (task.d()) {
      ReviewInfo info = (ReviewInfo) task.c();
      Activity activity = RenderView.getDevice().app;
      // Throws if this listener was built with a null manager.
      Objects.requireNonNull(manager);
      c.b.b.d.a.g.r resultTask;
      if (info.b()) {
        resultTask = new c.b.b.d.a.g.r();
        resultTask.f(null);
      } else {
        Intent intent = new Intent(
            activity,
            PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", info.a());
        intent.putExtra(
            "window_flags",
            activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        c.b.b.d.a.g.n taskSource = new c.b.b.d.a.g.n();
        intent.putExtra(
            "result_receiver",
            new c.b.b.d.a.e.e(manager.b, taskSource));
        activity.startActivity(intent);
        resultTask = taskSource.a;
      }
      // EmptyCallback is attached to whichever task was chosen.
      resultTask.a(EmptyCallback.INSTANCE);
    } else {
      // Otherwise it only checks that task.b() is non-null.
      Objects.requireNonNull(
          (c.b.b.d.a.g.d_2) task.b());
    }
  }

  public ReviewFlowListener(c.b.b.d.a.e.f reviewManager) {
    this.reviewManager = reviewManager;
  }
}
