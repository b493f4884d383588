package n3;

/** Stand-in for the media player library's PlaybackParameters (see ExoPlayer); nothing here reads it. */
public class y2_2 {
}
