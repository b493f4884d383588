package n3;

/** Stand-in for the media player library's Timeline (see media.PlaybackEngine); nothing here reads it. */
public class x3_2 {
}
