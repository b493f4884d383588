package n3;

/** Stand-in for the media player library's playback error (see ExoPlayer). */
public class v2_2 extends Exception {
    public v2_2(Throwable cause) {
        super(cause);
    }
}
