package n3;

/** Stand-in for the media player library's Tracks (see media.PlaybackEngine); nothing here reads it. */
public class c4_2 {
}
