package playback;

import state.PlaybackState;

/** Stand-in for the media player's public face (see w0.b0_2, the player itself). */
public abstract class Player {
    public analytics.AnalyticsCollector analyticsCollector;
    /** The subtitle state; stop resets it. */
    public PlaybackState playbackState;

    public abstract void verifyState();

    /** Stops loading and returns the player to idle. */
    public abstract void stopPlayback(Object error);
}
