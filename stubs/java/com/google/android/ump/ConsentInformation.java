package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's consent information (see UserMessagingPlatform). An update
 * succeeds, and after it ads may be requested, unless a test has set updateError.
 */
public class ConsentInformation {
    /** Set only by a test: updates then fail with it, as on a first run with no consent server. */
    public static FormError updateError;
    private boolean updated;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success,
            OnConsentInfoUpdateFailureListener failure) {
        updated = updateError == null;
        if (updated) success.onConsentInfoUpdateSuccess();
        else failure.onConsentInfoUpdateFailure(updateError);
    }

    public boolean canRequestAds() {
        return updated;
    }
}
