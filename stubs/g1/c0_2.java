package g1;

/** Stand-in for a media period id; a is its period uid. */
public final class c0_2 {
    public final Object a;

    public c0_2(Object periodUid) {
        this.a = periodUid;
    }
}
