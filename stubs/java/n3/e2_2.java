package n3;

/** Stand-in for the media player library's media item (see ExoPlayer). */
public class e2_2 {
    public final String uri;

    protected e2_2(String uri) {
        this.uri = uri;
    }

    public static e2_2 f(String uri) {
        return new e2_2(uri);
    }
}
