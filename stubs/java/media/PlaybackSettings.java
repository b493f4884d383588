package media;

/** Stand-in for the media player library's playback parameters (see PlaybackEngine). */
public class PlaybackSettings {
}
