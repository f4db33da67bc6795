/*
 * Reads and writes string settings in Android's default SharedPreferences. The preferences are
 * fetched on first use from the device app's base context and then kept in prefs.
 */
package app.calc;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsStore extends BasePage {
    public SharedPreferences prefs;

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void release() {
        super.release();
    }

    public String getSetting(String key) {
        RenderView device = RenderView.getDevice();
        // Each call points this.app at the current device before prefs is used.
        this.app = device;
        if (prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(device.app.getBaseContext());
        }
        // A key that is not stored returns an empty string.
        return this.prefs.getString(key, "");
    }

    public void putSetting(String key, String value) {
        RenderView device = RenderView.getDevice();
        this.app = device;
        if (prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(device.app.getBaseContext());
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();
    }
}
