package com.google.android.exoplayer2;

import n3.v2_2;

/** Stand-in for the media player library's playback error, readable name (see ExoPlayer). */
public class PlaybackException extends v2_2 {
    public PlaybackException(Throwable cause) {
        super(cause);
    }
}
