package state;

import java.util.Collections;

import defaults.PlayerDefaults;

/** Stand-in for a player state value with its position; EMPTY is the empty list. */
public final class PlaybackState {
    public static final Object EMPTY = Collections.emptyList();
    public final long position;

    public PlaybackState(PlayerDefaults defaults) {
        this.position = defaults.position;
    }
}
