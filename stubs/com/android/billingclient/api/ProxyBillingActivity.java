// Stand-in for Play Billing's ProxyBillingActivity, the activity that shows a buy intent.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
