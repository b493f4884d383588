package consent;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's consent information (see ConsentPlatform). An update always
 * succeeds, and after it ads may be requested.
 */
public class ConsentState {
    private boolean updated;

    public interface SuccessListener {
        void onSuccess();
    }

    public interface FailureListener {
        void onFailure(ConsentError error);
    }

    public void requestUpdate(Activity activity, ConsentParams params, SuccessListener success,
            FailureListener failure) {
        updated = true;
        success.onSuccess();
    }

    public boolean canRequestAds() {
        return updated;
    }
}
