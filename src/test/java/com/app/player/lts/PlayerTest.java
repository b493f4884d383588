/*
 * Robolectric tests for the home screen and both player screens. A loopback server socket accepts
 * nothing until answer() is called, so it holds each player in its buffering state. That lets a
 * test check the progress view first, then release the reply and wait for the view to hide. The
 * await helper from SplashTest idles the main looper until the UI changes.
 */
package com.app.player.lts;

import static com.app.player.lts.SplashTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.player.lts.Class.HomePlayerActivity;
import com.app.player.lts.Class.StockPlayer;
import com.app.player.lts_player.Other.OpcionRepActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import settings.PlayerSettings;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** A video server that holds the player in buffering until it answers. */
    private final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    /**
     * Port 0 lets the system pick the port, so the link can only be built after the socket is
     * bound; the server field must therefore be declared first.
     */
    private final String link = "http://127.0.0.1:" + server.getLocalPort() + "/v.mp4";

    /**
     * Present only to declare the IOException that the ServerSocket field initializer can throw.
     */
    public PlayerTest() throws IOException {
    }

    /**
     * Blocks until the player connects, so call it only after a player has been opened. It sends a
     * minimal HTTP/1.0 reply with a short body, and closing the socket ends that reply.
     */
    private void answer() throws IOException {
        try (Socket client = server.accept()) {
            client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nvideo".getBytes());
        }
    }

    /**
     * setup() drives create, start, resume and visible, so the player is already preparing when
     * this returns.
     */
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> player,
            String extra, String link) {
        return Robolectric.buildActivity(player, new Intent().putExtra(extra, link)).setup();
    }

    @Test
    public void homeHandsTheTypedLinkToEachPlayer() {
        HomePlayerActivity home = Robolectric.buildActivity(HomePlayerActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.txt_enlace)).setText("https://v.example/a.m3u8");
        home.findViewById(R.id.btn_reproductor).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // the one read next.
        Intent stock = shadowOf(home).getNextStartedActivity();
        assertEquals(StockPlayer.class.getName(), stock.getComponent().getClassName());
        assertEquals("https://v.example/a.m3u8", stock.getStringExtra("enlace"));
        home.findViewById(R.id.btn_opcion).performClick();
        Intent opcion = shadowOf(home).getNextStartedActivity();
        assertEquals(OpcionRepActivity.class.getName(), opcion.getComponent().getClassName());
        assertEquals("https://v.example/a.m3u8", opcion.getStringExtra("url"));
    }

    @Test
    public void stockPlayerShowsBarWhileBufferingThenHidesIt() throws Exception {
        StockPlayer player = open(StockPlayer.class, "enlace", link).get();
        // StockPlayer sets this static flag while it opens.
        assertTrue(PlayerSettings.stockPlayerOpened);
        View bar = player.findViewById(R.id.stock_progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Until this accepts, the bar must stay visible. Once the server replies, the player
        // reaches ready and the bar is expected to become INVISIBLE.
        answer();
        await(() -> bar.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void stockPlayerErrorOffersBrowserOrToastAndFinishes() throws Exception {
        // A file URL that points at a missing file fails when it is opened, and the second string
        // is not a URL at all. Both must produce the same non-cancelable "Error!" dialog.
        String[] links = {"file:///no/such/video.mp4", "not a url"};
        for (String link : links) {
            StockPlayer player = open(StockPlayer.class, "enlace", link).get();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // After an error the bar is GONE, whereas after success it is INVISIBLE.
            assertEquals(View.GONE, player.findViewById(R.id.stock_progress_bar).getVisibility());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Error!", shadowOf(dialog).getTitle().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling runs the work the click posted before the test checks that the activity is
            // finishing.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.isFinishing());
            // Clears the latest dialog, so the next iteration's await waits for a new one instead
            // of seeing this one.
            ShadowAlertDialog.reset();
        }
        // The first link is a valid URL and opens in the browser; the second is not and only toasts.
        assertEquals("URL inv\u00e1lida", ShadowToast.getTextOfLatestToast());
        // Exactly one toast across both iterations: the second link produced it and the first
        // produced none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void opcionPlayerCastsTogglesAspectAndReleasesOnStop() throws Exception {
        ActivityController<OpcionRepActivity> controller = open(OpcionRepActivity.class, "url", link);
        OpcionRepActivity player = controller.get();
        // Both window flags must already be set once setup() returns.
        int flags = player.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        View progress = player.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        answer();
        await(() -> progress.getVisibility() == View.INVISIBLE);

        player.findViewById(R.id.cast).performClick();
        Intent cast = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cast.getAction());
        assertEquals(link, cast.getDataString());
        assertEquals("video/*", cast.getType());
        // With no app for it, the tap does nothing.
        shadowOf(player.getApplication()).checkActivities(true);
        player.findViewById(R.id.cast).performClick();

        PlayerView view = player.findViewById(R.id.video_view);
        player.findViewById(R.id.cambiar_aspect).performClick();
        // Each tap changes the resize mode; after two taps the expected sequence is 3, then 2.
        assertEquals(3, view.getResizeMode());
        player.findViewById(R.id.cambiar_aspect).performClick();
        assertEquals(2, view.getResizeMode());

        controller.pause();
        // Pausing leaves the player attached to the view; only onStop detaches it.
        assertTrue(view.getPlayer() != null);
        controller.stop();
        assertNull(view.getPlayer());
        // Coming back rebuilds the player, which opens the link again.
        controller.restart().resume();
        // Visible again because a new player started preparing. The next answer() accepts that new
        // connection on the same socket.
        assertEquals(View.VISIBLE, progress.getVisibility());
        answer();
        await(() -> progress.getVisibility() == View.INVISIBLE);
    }
}
