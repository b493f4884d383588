package media;

import n3.v2_2;

/** Stand-in for the media player library's playback error, readable name (see PlaybackEngine). */
public class PlaybackFailure extends v2_2 {
    public PlaybackFailure(Throwable cause) {
        super(cause);
    }
}
