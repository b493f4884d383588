package media;

/** Stand-in for the media player library's Player type, readable name (see PlaybackEngine). */
public interface PlaybackControl {
    interface Listener {
        void onPlaybackSettingsChanged(PlaybackSettings playbackParameters);

        void onPlaybackStateChanged(boolean playWhenReady, int playbackState);

        void onPlaybackFailure(PlaybackFailure error);
    }
}
