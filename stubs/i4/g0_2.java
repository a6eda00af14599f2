package i4;

/** Stand-in for the immutable-list factory the player code calls. */
public final class g0_2 {
    public static v0_2 n(Object element) {
        return new v0_2(new Object[]{element});
    }
}
