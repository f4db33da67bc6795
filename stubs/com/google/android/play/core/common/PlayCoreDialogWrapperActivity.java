// Stand-in for Play Core's PlayCoreDialogWrapperActivity, the activity that shows the review dialog.
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
