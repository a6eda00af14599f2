package p0;

/** Stand-in for the media player's audio attributes, a listener argument this app ignores. */
public final class b1_2 {
}
