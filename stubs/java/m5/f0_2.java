package m5;

/** Stand-in for the media player library's VideoSize (see ExoPlayer); nothing here reads it. */
public class f0_2 {
}
