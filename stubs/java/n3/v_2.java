package n3;

/** Stand-in for the media player library's DeviceInfo (see ExoPlayer); nothing here reads it. */
public class v_2 {
}
