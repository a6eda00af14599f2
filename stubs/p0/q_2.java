package p0;

/** Stand-in for the media player's illegal-seek-position error. */
public final class q_2 extends IllegalStateException {
}
