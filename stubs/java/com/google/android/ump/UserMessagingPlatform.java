package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for a user-consent SDK, a service that is not rebuilt here: no consent form is ever
 * required, so showing one reports a dismissal with no error.
 */
public class UserMessagingPlatform {
    private static final ConsentInformation information = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
