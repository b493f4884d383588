package tools;

import android.app.Activity;
import android.preference.PreferenceManager;

/**
 * Ad unit ids, as the remote params stored them in the default SharedPreferences.
 */
public class AdConfig {
    public static String getUnitId(String key, Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null);
    }
}
