package p0;

/** Stand-in for the media player's playback parameters, a listener argument this app ignores. */
public final class j0_2 {
}
