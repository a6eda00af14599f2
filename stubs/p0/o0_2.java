package p0;

/** Stand-in for the media player's position info, a listener argument this app ignores. */
public final class o0_2 {
}
