package w0;

/** Stand-in for a snapshot of a media source holder in the player's timeline. */
public final class x_2 {
    public final Object uid;
    public final g1.a_2 source;

    public x_2(Object uid, g1.a_2 source) {
        this.uid = uid;
        this.source = source;
    }
}
