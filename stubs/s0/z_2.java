package s0;

/** Stand-in for the media player's audio holder; f is its handler, the others have nothing to do here. */
public final class z_2 {
    public final y_2 a = new y_2();
    public final Object b = null;
    public final d0_2 f;
    public final y_2 g = new y_2();
    public final y_2 h = new y_2();
    public final y_2 i = new y_2();
    public final y_2 j = new y_2();

    public z_2(d0_2 handler) {
        this.f = handler;
    }
}
