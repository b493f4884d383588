package y4;

/** Stand-in for the media player library's CueGroup (see media.PlaybackEngine); nothing here reads it. */
public class f_2 {
}
