package com.google.android.exoplayer2;

/** Stand-in for the media player library's Player type, readable name (see ExoPlayer). */
public interface Player {
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    interface Listener {
        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(PlaybackException error);
    }
}
