package k1;

/** Stand-in for the media player's bandwidth meter; c holds its event listeners. */
public final class f {
    public final e_2 c = new e_2();
}
