/*
 * Splash screen that runs a chain of network and consent checks before it opens the home screen.
 * onCreate starts a blinking logo, reads the Android ID and the default preferences, stores the
 * Firebase token in the background, then calls checkBanStatus. A ban reply starting with "0,"
 * opens Baneada. Any other outcome reaches fetchRemoteParams, which saves six '#'-separated values
 * under keys "1" to "6" and then starts the consent flow. When consent allows ad requests, an
 * interstitial is loaded and HomePlayerActivity opens after it is dismissed or fails; when consent
 * does not allow them, home opens directly.
 */
package com.app.player.lts_player.Other;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.player.lts.Class.HomePlayerActivity;
import com.app.player.lts.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tools.AdConfig;

public class NewS extends AppCompatActivity {
    /**
     * Set in onCreate to this activity. loadInterstitialAd casts it to Activity to get ad unit "2"
     * from AdConfig, so it must be assigned before the ad path runs. Being static, it refers to
     * the most recently created NewS.
     */
    static Context activeContext;
    SharedPreferences prefs;
    String deviceId;
    AdRequest adRequest;
    ImageView logoView;
    Animation logoAnimation;
    /**
     * Lets the ad path start at most once per activity. Both the direct check in
     * requestConsentInfo and onConsentStatus can reach initializeAdsOnce.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Assigned in requestConsentInfo. The consent callbacks read it, so they depend on that method
     * having run first.
     */
    private ConsentInformation consentInformation;

    /**
     * getAndSet returns the previous value. The first call sees false and continues; every later
     * call sees true and returns.
     */
    private void initializeAdsOnce(){
        if (adsInitialized.getAndSet(true)) return;
        MobileAds.initialize(this);
        // Home is not started here. It is started from the interstitial callbacks, when the ad is
        // dismissed or fails to load or to show.
        onAdsInitialized(new Intent(this, HomePlayerActivity.class));
    }

    /**
     * Callback for the consent form step. It runs after the form is shown or skipped, and a
     * non-null error is logged as its code and message.
     */
    private void onConsentStatus(FormError error) {
        if (error != null) Log.w("NewS", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        // A consent error is only logged. Ads still start if the consent state allows requests;
        // otherwise home opens without them.
        if (consentInformation.canRequestAds()) initializeAdsOnce();
        else {
            startActivity(new Intent(this, HomePlayerActivity.class));
            finish();
        }
    }
    /**
     * Success callback of the consent info update. The UMP SDK shows the form only when it is
     * required, and onConsentStatus runs in either case.
     */
    private void loadConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, NewS.this::onConsentStatus);
    }

    /**
     * Failure callback of the consent info update.
     */
    private void logConsentError(FormError error) {
        Log.w("NewS", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        System.out.println("error permisos permisos");
        // Ads can't start without consent, so home opens without them. When they can, the direct
        // check in requestConsentInfo starts them.
        if (!consentInformation.canRequestAds()) {
            startActivity(new Intent(this, HomePlayerActivity.class));
            finish();
        }
    }

    /**
     * Saves the token under "tk_firebase" only when the task succeeds; a failed task leaves the
     * preference unchanged. An exception thrown while starting the request is caught and printed,
     * so the splash flow goes on.
     */
    private void fetchFirebaseToken() {
        try {
            FirebaseMessaging.n().q().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }

                    SharedPreferences.Editor edit;
                    edit = prefs.edit();
                    edit.putString("tk_firebase", task.getResult());
                    // commit writes the value synchronously before returning.
                    edit.commit();
                    System.out.println("tk_fb: guardado");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The consent update runs asynchronously. The canRequestAds check below reads consent stored
     * by an earlier run, so for a returning user ads may start before the callbacks fire.
     * adsInitialized stops the later callback from starting them a second time.
     */
    private void requestConsentInfo() {
        ConsentRequestParameters requestParameters =
                new ConsentRequestParameters.Builder()
                        .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                requestParameters,
                NewS.this::loadConsentForm,
                NewS.this::logConsentError);

        // Si ya se puede solicitar ads, arranca fuerte
        if (consentInformation.canRequestAds()) {
            initializeAdsOnce();
        }
    }
    private InterstitialAd interstitialAd;
    /**
     * Each outcome ends at HomePlayerActivity. A load failure goes there directly; a loaded ad
     * goes there through its full-screen callback once it is dismissed or fails to show.
     */
    private void loadInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                AdConfig.getUnitId("2",(Activity) activeContext),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        Log.i("NewS", "onAdLoaded");
                        // Home is reached only after this ad is dismissed (or fails to show), so
                        // the splash stays on screen while the ad shows.
                        if (interstitialAd != null) {
                            // The callback is attached before show so that dismissal and show
                            // failure are both caught.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    interstitialAd = null;
                                    startActivity(new Intent(NewS.this, HomePlayerActivity.class));
                                    NewS.this.finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show. Home opens as if it was dismissed.
                                    interstitialAd = null;
                                    startActivity(new Intent(NewS.this, HomePlayerActivity.class));
                                    NewS.this.finish();
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                }
                            });
                            // The ad is shown as soon as it loads, over this activity.
                            interstitialAd.show(NewS.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("NewS", loadAdError.toString());
                        // The splash does not wait or retry after a failed load; it moves straight
                        // on to home.
                        interstitialAd = null;
                        startActivity(new Intent(NewS.this, HomePlayerActivity.class));
                        NewS.this.finish();
                    }
                });

    }

    /**
     * Posts the device ID as "did". On success the fields are stored and consent starts. On a
     * network error, the dialog's "reintentar" listener calls this method again with a new
     * request, and its "cerrar" listener finishes the splash.
     */
    private void fetchRemoteParams() {
        StringRequest request = new StringRequest(
                Request.Method.POST, "https://backend.example/params.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("la respuesta es: " + response);
                        SharedPreferences.Editor edit;
                        // The response must hold at least six '#'-separated fields. For example,
                        // "a#b#c#d#e#f" stores "a" under "1" through "f" under "6", and any fields
                        // after the sixth are ignored.
                        String[] strArray = response.split("#");
                        edit = prefs.edit();
                        edit.putString("1", strArray[0]);
                        edit.putString("2", strArray[1]);
                        edit.putString("3", strArray[2]);
                        edit.putString("4", strArray[3]);
                        edit.putString("5", strArray[4]);
                        edit.putString("6", strArray[5]);
                        edit.commit();
                        // Consent and ads begin only after the params have been committed.
                        requestConsentInfo();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Splash", "Error");
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewS.this);
                        builder.f("No podemos conectarnos con el servidor.");
                        builder.b(false);
                        builder.i("reintentar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                fetchRemoteParams();
                            }
                        });
                        builder.g("cerrar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.l();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Add the parameters to the request.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("did", deviceId);
                return params;
            }
        };
        // Each call builds a new Volley request queue for this request.
        Volley.newRequestQueue(this).add(request);
    }
    /**
     * The intent argument is not used. Only the interstitial load starts here, and its callbacks
     * build their own intents for home.
     */
    public void onAdsInitialized(Intent intent) {
        loadInterstitialAd();
    }
    /**
     * GETs the ban endpoint. A reply starting with "0," opens Baneada and finishes the splash,
     * while any other reply, such as "1", moves on to fetchRemoteParams. A network error repeats
     * the same check against a second URL, and if that also fails the flow continues.
     */
    void checkBanStatus() {
        StringRequest request = new StringRequest(
                Request.Method.GET,
                "https://backend.example/ban-check",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (s.startsWith("0,")) {
                            Intent baneada = new Intent(NewS.this, Baneada.class);
                            // Only the text between the first and second commas is passed as
                            // "url". For example, "0,abc,def" gives "abc".
                            baneada.putExtra("url",s.split(",")[1]);
                            startActivity(baneada);
                            NewS.this.finish();
                        } else {
                            fetchRemoteParams();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The fallback request handles its reply exactly as the primary one does.
                        StringRequest request = new StringRequest(
                                Request.Method.GET,
                                "https://pastebin.com/raw/ttaPaR8Q",
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        if (s.startsWith("0,")) {
                                            Intent baneada = new Intent(NewS.this, Baneada.class);
                                            baneada.putExtra("url",s.split(",")[1]);
                                            startActivity(baneada);
                                            NewS.this.finish();
                                        } else {
                                            fetchRemoteParams();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Both ban checks failed: go on to the params request,
                                        // whose failure offers the retry dialog.
                                        fetchRemoteParams();
                                    }
                                }
                        );
                        Volley.newRequestQueue(NewS.this).add(request);
                    }
                }
        );
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        // Lets the window extend beyond the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        logoView = findViewById(R.id.img_inicio);
        TextView version = findViewById(R.id.txt_version);
        version.setText("V. " + getString(R.string.version_app));
        // Fades the logo from 0 to 1 over 800 ms and then back. Reversing and repeating
        // indefinitely gives a 1600 ms cycle, and the animation is started in
        // onWindowFocusChanged.
        logoAnimation = new AlphaAnimation(0.0f, 1.0f);
        logoAnimation.setDuration(800); //You can manage the time of the blink with this parameter
        logoAnimation.setStartOffset(20);
        logoAnimation.setRepeatMode(Animation.REVERSE);
        logoAnimation.setRepeatCount(Animation.INFINITE);
        // ANDROID_ID is sent as "did" by fetchRemoteParams, so it is read before checkBanStatus
        // starts the chain.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        activeContext = NewS.this;
        fetchFirebaseToken();
        checkBanStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Abre la URL recibida en los extras y cierra la app si closeApp es "1".
        try {
            // A launch without extras, or without "urlTo", throws here, and the catch below only
            // prints. A normal splash launch therefore just logs.
            String urlPlay = (String) getIntent().getExtras().get("urlTo");
            Intent launchNewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPlay));
            // Clearing the component and selector drops any explicit target, so the system
            // resolves the view intent from its URI alone. The BROWSABLE category limits the match
            // to apps that accept browser links.
            launchNewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            launchNewIntent.setComponent(null);
            launchNewIntent.setSelector(null);
            launchNewIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(launchNewIntent);
            // Removed once opened, so a later resume doesn't open it again.
            getIntent().removeExtra("urlTo");
            // If the extras lack "closeApp", the throw happens after the URL has already been
            // opened, and it is caught below.
            String closeApp = (String) getIntent().getExtras().get("closeApp");
            if (closeApp.equals("1")) {
                // Ends the whole app process at once, not just this activity.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            System.out.println("No se pueden traer los datos");
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The animation restarts each time the window regains focus.
        if (hasFocus) {
            // Start the animation
            logoView.startAnimation(logoAnimation);
        }
    }

}
