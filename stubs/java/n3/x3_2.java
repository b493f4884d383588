package n3;

/** Stand-in for the media player library's Timeline (see ExoPlayer); nothing here reads it. */
public class x3_2 {
}
