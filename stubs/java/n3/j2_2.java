package n3;

/** Stand-in for the media player library's MediaMetadata (see ExoPlayer); nothing here reads it. */
public class j2_2 {
}
