package i5;

/** Stand-in for the media player library's TrackSelectionParameters (see ExoPlayer); nothing here reads it. */
public class z_2 {
}
