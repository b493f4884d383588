package consent;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's consent information (see ConsentPlatform). An update succeeds,
 * and after it ads may be requested, unless a test has set updateError.
 */
public class ConsentState {
    /** Set only by a test: updates then fail with it, as on a first run with no consent server. */
    public static ConsentError updateError;
    private boolean updated;

    public interface SuccessListener {
        void onSuccess();
    }

    public interface FailureListener {
        void onFailure(ConsentError error);
    }

    public void requestUpdate(Activity activity, ConsentParams params, SuccessListener success,
            FailureListener failure) {
        updated = updateError == null;
        if (updated) success.onSuccess();
        else failure.onFailure(updateError);
    }

    public boolean canRequestAds() {
        return updated;
    }
}
