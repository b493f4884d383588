package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import n3.e2_2;
import n3.z2_2;
import n3.z_2;

/**
 * Stand-in for a media player library (a renderer, not rebuilt here), behind both of the names the
 * app uses: the short ones of n3.z_2 and the readable ones below. Preparing reports state 2
 * (buffering), then opens the item's URI off the main thread and reads from it (http, https and
 * file through java.net.URL, content through the ContentResolver): it reports state 3 (ready) when
 * that works and a PlaybackException holding the I/O failure when it doesn't. Listeners are called
 * on the main thread. Nothing is decoded or drawn.
 */
public class ExoPlayer implements z_2, Player {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<z2_2.d_2> listeners = new CopyOnWriteArrayList<>();
    private final List<Player.Listener> playerListeners = new CopyOnWriteArrayList<>();
    private e2_2 item;
    private boolean playWhenReady;

    public ExoPlayer(Context context) {
        this.context = context;
    }

    public void c0(z2_2.d_2 listener) {
        listeners.add(listener);
    }

    public void addListener(Player.Listener listener) {
        playerListeners.add(listener);
    }

    public void E(e2_2 item) {
        this.item = item;
    }

    public void setMediaItem(MediaItem item) {
        E(item);
    }

    public void u() {
        reportState(STATE_BUFFERING);
        final String uri = item.uri;
        new Thread(() -> {
            try (InputStream in = uri != null && uri.startsWith("content:")
                    ? context.getContentResolver().openInputStream(Uri.parse(uri))
                    : new URL(uri).openStream()) {
                in.read();
                mainHandler.post(() -> reportState(STATE_READY));
            } catch (Exception e) {
                PlaybackException failure = new PlaybackException(e);
                mainHandler.post(() -> reportFailure(failure));
            }
        }).start();
    }

    public void prepare() {
        u();
    }

    public void B() {
        setPlayWhenReady(true);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Stops reporting: the listeners are dropped. */
    public void a() {
        listeners.clear();
        playerListeners.clear();
    }

    public void release() {
        a();
    }

    private void reportState(int state) {
        for (z2_2.d_2 listener : listeners) listener.P(state);
        for (Player.Listener listener : playerListeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void reportFailure(PlaybackException failure) {
        for (z2_2.d_2 listener : listeners) {
            listener.u0(failure);
            listener.g0(failure);
        }
        for (Player.Listener listener : playerListeners) listener.onPlayerError(failure);
    }
}
