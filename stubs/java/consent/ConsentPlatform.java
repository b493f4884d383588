package consent;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for a user-consent SDK, a service that is not rebuilt here: no consent form is ever
 * required, so showing one reports a dismissal with no error.
 */
public class ConsentPlatform {
    private static final ConsentState state = new ConsentState();

    public interface FormDismissedListener {
        void onDismissed(ConsentError error);
    }

    public static ConsentState getConsentState(Context context) {
        return state;
    }

    public static void showFormIfRequired(Activity activity, FormDismissedListener listener) {
        listener.onDismissed(null);
    }
}
