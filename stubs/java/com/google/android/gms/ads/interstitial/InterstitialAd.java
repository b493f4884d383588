package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ads SDK's interstitial ad. There is no ad network here, so every load ends in
 * onAdFailedToLoad with a no-fill error, on the main thread, unless a test has set showError.
 */
public abstract class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Set only by a test: loads then give an ad whose show fails with it. */
    public static AdError showError;

    public static void load(Context context, String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback callback) {
        final AdError error = showError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill for " + adUnitId));
                return;
            }
            callback.onAdLoaded(new InterstitialAd() {
                private FullScreenContentCallback content;

                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    content = callback;
                }

                public void show(Activity activity) {
                    content.onAdFailedToShowFullScreenContent(error);
                }
            });
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
