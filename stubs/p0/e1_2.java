package p0;

/** Stand-in for the media player's tracks, a listener argument this app ignores. */
public final class e1_2 {
}
