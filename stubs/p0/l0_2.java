package p0;

/** Stand-in for the media player's video size, a listener argument this app ignores. */
public final class l0_2 {
}
