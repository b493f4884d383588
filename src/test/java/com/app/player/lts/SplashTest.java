/*
 * Robolectric tests of the splash screen NewS and of Baneada, run against a local HTTP server
 * whose replies come from a Properties object. Each test may edit that object before launching.
 * The default replies report the device as not banned and supply six params, and a fixed
 * ANDROID_ID lets a test match the params request. Static error fields on ConsentInformation and
 * InterstitialAd force consent or ad display to fail; they are cleared after every test.
 */
package com.app.player.lts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.player.lts.Class.HomePlayerActivity;
import com.app.player.lts_player.Other.Baneada;
import com.app.player.lts_player.Other.NewS;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Properties;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The server keeps this same object, so any edit a test makes before launching changes what
     * the next request gets.
     */
    private final Properties replies = new Properties();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // "1," is the not-banned status. A reply starting "0," followed by a URL leads to Baneada,
        // as tested below.
        replies.setProperty("/ban-check", "1,");
        // Split on '#' and stored under keys "1" to "6", so "a" ends up under "1" and "f" under
        // "6".
        replies.setProperty("/params.php", "a#b#c#d#e#f");
        server = new BackendServer(0, replies);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stopBackend() {
        server.stop();
        // These fields are static, so if they were left set, every later test would fail consent
        // or ad display.
        ConsentInformation.updateError = null;
        InterstitialAd.showError = null;
    }

    /** Lets the main looper run until the condition holds, or fails after ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the ten seconds. Each round idles the main looper, so
        // callbacks posted from background threads get to run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition that became true on the final idle still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static ActivityController<NewS> launch(Intent intent) {
        return Robolectric.buildActivity(NewS.class, intent).setup();
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // peek leaves the intent queued, so the get that follows returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashShowsVersionBlinksAndStoresPushToken() throws Exception {
        NewS splash = launch(new Intent()).get();
        assertEquals("V. 1.0", ((TextView) splash.findViewById(R.id.txt_version)).getText().toString());
        assertTrue((splash.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0);
        // Window focus is delivered by hand before the test checks that the logo has an animation.
        splash.onWindowFocusChanged(true);
        assertNotNull(splash.findViewById(R.id.img_inicio).getAnimation());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        // The token arrives asynchronously, so the test waits for it rather than reading it at
        // once.
        await(() -> prefs.getString("tk_firebase", null) != null);
    }

    @Test
    public void notBannedStoresParamsThenOpensHomeOnce() throws Exception {
        NewS splash = launch(new Intent()).get();
        Intent home = awaitStarted(splash);
        assertEquals(HomePlayerActivity.class.getName(), home.getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        assertEquals("a", prefs.getString("1", null));
        assertEquals("f", prefs.getString("6", null));
        // The decoded form starts with did set to the ANDROID_ID from startBackend, and more
        // fields follow the '&'.
        assertTrue(server.requests.contains("POST /params.php did=device-1&"));
        assertTrue(splash.isFinishing());
        // The interstitial asked for the unit id stored under "2".
        assertTrue(ShadowLog.getLogsForTag("NewS").stream().anyMatch(log -> log.msg.endsWith(" b")));
        // Gives any late callback time to start home a second time; afterwards no further intent
        // may be queued.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("home opened twice", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void consentFailureOrAnAdThatFailsToShowStillOpensHome() throws Exception {
        // First case: the consent update fails, and the flow must still reach home.
        ConsentInformation.updateError = new FormError(2, "no consent server");
        Intent home = awaitStarted(launch(new Intent()).get());
        assertEquals(HomePlayerActivity.class.getName(), home.getComponent().getClassName());
        ConsentInformation.updateError = null;
        // Second case: consent succeeds but the interstitial fails to show, and home must open
        // anyway.
        InterstitialAd.showError = new AdError(1, "cannot show");
        NewS splash = launch(new Intent()).get();
        assertEquals(HomePlayerActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannedOpensBaneadaWithUrlAlsoFromSecondEndpoint() throws Exception {
        // The reply holds status, URL and one more field; only the URL reaches Baneada as "url".
        replies.setProperty("/ban-check", "0,https://x.example/aviso,y");
        Intent banned = awaitStarted(launch(new Intent()).get());
        assertEquals(Baneada.class.getName(), banned.getComponent().getClassName());
        assertEquals("https://x.example/aviso", banned.getStringExtra("url"));

        // With the first path removed, the server answers 404 and the splash falls back to the
        // second path. That reply has an empty last field.
        replies.remove("/ban-check");
        replies.setProperty("/raw/ttaPaR8Q", "0,https://z.example,");
        NewS splash = launch(new Intent()).get();
        assertEquals("https://z.example", awaitStarted(splash).getStringExtra("url"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void paramsFailureDialogRetriesAndCloses() throws Exception {
        // Offline: both ban checks fail too, and the splash goes on to the params request.
        replies.clear();
        // With no replies at all, the params request fails and the retry dialog appears.
        NewS splash = launch(new Intent()).get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No podemos conectarnos con el servidor.", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two POSTs in total: the first params request plus exactly one retry caused by the
        // positive button.
        await(() -> server.requests.stream().filter(r -> r.startsWith("POST")).count() == 2);
        // Waits for a new dialog instance rather than the one that was just dismissed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        // The negative button closes the splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushedLinkOpensBrowsableViewAndEndsProcess() {
        replies.clear();
        // closeApp is passed as the string "1"; the second launch below omits it.
        Intent pushed = new Intent().putExtra("urlTo", "https://push.example/v").putExtra("closeApp", "1");
        NewS splash = launch(pushed).get();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://push.example/v", view.getDataString());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
        // Robolectric records the kill instead of carrying it out, so the test goes on.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Without closeApp the app stays, and coming back to it doesn't open the link again.
        ActivityController<NewS> stays = launch(new Intent().putExtra("urlTo", "https://push.example/v"));
        assertNotNull(shadowOf(stays.get()).getNextStartedActivity());
        // Pause then resume runs onResume again. No second intent means the pushed link is opened
        // only once.
        stays.pause().resume();
        assertNull(shadowOf(stays.get()).getNextStartedActivity());
    }

    @Test
    public void baneadaButtonOpensUrl() {
        Intent intent = new Intent().putExtra("url", "https://x.example/aviso");
        Baneada banned = Robolectric.buildActivity(Baneada.class, intent).setup().get();
        banned.findViewById(R.id.btn_abrir).performClick();
        Intent view = shadowOf(banned).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://x.example/aviso", view.getDataString());
    }
}
