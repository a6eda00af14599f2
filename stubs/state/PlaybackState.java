package state;

import defaults.PlayerDefaults;

/** Stand-in for a player state value with its position. */
public final class PlaybackState {
    public final long position;

    public PlaybackState(PlayerDefaults defaults) {
        this.position = defaults.position;
    }
}
