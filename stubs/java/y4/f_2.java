package y4;

/** Stand-in for the media player library's CueGroup (see ExoPlayer); nothing here reads it. */
public class f_2 {
}
