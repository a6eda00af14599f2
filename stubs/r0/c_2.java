package r0;

/** Stand-in for the media player's subtitle cue group; c is the empty one. */
public final class c_2 {
    public static final c_2 c = new c_2();
}
