/*
 * Full-screen video player for the URL passed in the "url" extra. onCreate sets fullscreen and
 * keep-screen-on, registers with ActivityTracker (unregistered in onDestroy), hides the WebView,
 * and builds an ExoPlayer bound to the PlayerView. The activity is the player's listener, so the
 * progress bar shows while the player is buffering. Two controller buttons hand the URL to an
 * external video app or switch the resize mode. The player is released in onStop above Android M
 * and in onPause at M or below, and onResume rebuilds it whenever the reference is null.
 */
package com.app.player.lts_player.Other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.app.player.lts.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import tools.ActivityTracker;

@SuppressWarnings("deprecation")
public class OpcionRepActivity extends AppCompatActivity implements Player.Listener {
    /**
     * Read in onCreate before setupPlayer runs. Both the media item and the cast button use it.
     */
    String videoUrl;
    WebView webView;
    private ProgressBar progressBar;
    PlayerView playerView;
    ExoPlayer player;
    private View decorView;
    //Para tamaño de video
    boolean resizeToggled;
    /**
     * The two values are passed to setResizeMode. toggleResizeMode uses index 0 while
     * resizeToggled is false and index 1 while it is true.
     */
    int[] resizeModes = {
            2,
            3
    };
    // User agent de escritorio
    String userAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba);
        videoUrl = getIntent().getExtras().getString("url");
        System.out.println("Link llega: " + videoUrl);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        registerTracker();
        webView = findViewById(R.id.webview);
        // The WebView stays invisible; playback goes through the PlayerView.
        webView.setVisibility(View.INVISIBLE);
        userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.98 Safari/537.36";
        progressBar = findViewById(R.id.progress);

        decorView = getWindow().getDecorView();
        // Set the immersive mode listener
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int i) {
                        // Check if the system bars are visible
                        if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            // Each time the bars appear, a new delayed hide is queued, so
                            // immersive mode returns 3000 ms later.
                            showSystemUi();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Hide the system bars
                                    hideSystemUi();
                                }
                            }, 3000);
                        }
                        else {
                            hideSystemUi();
                        }
                    }
                });

        setupPlayer();
    }

    private void hideSystemUi() {
        // Non-sticky IMMERSIVE means a swipe reveals the bars and clears the FULLSCREEN flag,
        // which fires the listener set in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void showSystemUi() {
        // The layout flags are kept so the content does not resize while the bars are shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    /**
     * Creates a new ExoPlayer on each call and reattaches the button listeners. onResume relies on
     * this to rebuild the player after a release.
     */
    private void setupPlayer() {
        player = new ExoPlayer.Builder(this).build();
        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        player.setMediaItem(mediaItem);
        player.addListener(this);

        // Bind the player to the view.
        playerView= findViewById(R.id.video_view);
        // The cast and aspect buttons are looked up inside the controller view, so the controller
        // layout must contain both ids.
        PlayerControlView controller = playerView.findViewById(R.id.exo_controller);
        ImageView btnCast = controller.findViewById(R.id.cast);
        ImageView btnAspect = controller.findViewById(R.id.cambiar_aspect);
        btnCast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                // A device may have no app for it.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        btnAspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleResizeMode();
            }
        });
        playerView.setPlayer(player);

        // Prepare the player.
        player.prepare();
        // Start the playback.
        player.setPlayWhenReady(true);
    }

    private void registerTracker() {
        new ActivityTracker().register(OpcionRepActivity.this);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Muestra el progreso mientras el estado es 2 (buffering)
        if (playbackState == Player.STATE_BUFFERING)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        error.printStackTrace();
    }

    /**
     * The null check makes a second call do nothing. Clearing player is what makes onResume
     * rebuild it.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Above M the release waits for onStop, and at M or below onPause does it. So each API
        // level releases in exactly one of the two callbacks.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.z();
            }
            releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.z();
            }
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a release in onStop or onPause, player is null and is rebuilt here.
        if (player == null) setupPlayer();
        // Playback resumes whether the player was rebuilt or kept.
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        new ActivityTracker().unregister(OpcionRepActivity.this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes on back, and super still receives the key.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Starting from false, the first call sets true and applies resizeModes[1], which is 3. The
     * next call sets false and applies 2.
     */
    public void toggleResizeMode() {
        // Toggle the flag
        resizeToggled = !resizeToggled;
        // Set the resize mode based on the flag
        playerView.setResizeMode(resizeModes[resizeToggled ? 1 : 0]);
    }
}
