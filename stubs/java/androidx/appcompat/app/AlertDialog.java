package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AndroidX AppCompat's AlertDialog under the short method names the app calls. It
 * hands on to the framework's android.app.AlertDialog.
 */
public class AlertDialog {
    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** Message. */
        public Builder f(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Cancelable. */
        public Builder b(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** Positive button. */
        public Builder i(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Negative button. */
        public Builder g(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** Show. */
        public android.app.AlertDialog l() {
            return builder.show();
        }
    }
}
