package p0;

/** Stand-in for the media player's media metadata, a listener argument this app ignores. */
public final class f0_2 {
}
