package w0;

/** Stand-in for the player's media source holder: a is the source, b its uid. */
public final class x0_2 {
    public final g1.a_2 a;
    public final Object b = new Object();

    public x0_2(g1.a_2 source, boolean lazyPreparation) {
        this.a = source;
    }
}
