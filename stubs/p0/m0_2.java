package p0;

/** Stand-in for the media player's available commands, a listener argument this app ignores. */
public final class m0_2 {
}
