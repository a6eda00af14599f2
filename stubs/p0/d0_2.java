package p0;

/** Stand-in for the media player's metadata, a listener argument this app ignores. */
public final class d0_2 {
}
