package n3;

/** Stand-in for the media player library's Tracks (see ExoPlayer); nothing here reads it. */
public class c4_2 {
}
