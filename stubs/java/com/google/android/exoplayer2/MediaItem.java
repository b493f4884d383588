package com.google.android.exoplayer2;

import n3.e2_2;

/** Stand-in for the media player library's media item, readable name (see ExoPlayer). */
public class MediaItem extends e2_2 {
    private MediaItem(String uri) {
        super(uri);
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
