package z2;

/** Stand-in for the media player's device-id listener holder (h: the context, i: the listener). */
public final class h_2 {
    public Object h;
    public Object i;
}
