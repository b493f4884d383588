package media;

import n3.e2_2;

/** Stand-in for the media player library's media item, readable name (see PlaybackEngine). */
public class MediaEntry extends e2_2 {
    private MediaEntry(String uri) {
        super(uri);
    }

    public static MediaEntry fromUri(String uri) {
        return new MediaEntry(uri);
    }
}
