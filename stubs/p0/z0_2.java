package p0;

/** Stand-in for the media player's timeline, a listener argument this app ignores. */
public final class z0_2 {
}
