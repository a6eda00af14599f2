package w0;

/**
 * Stand-in for the player's playback info: a the timeline, b the playing period, e the state
 * (1 idle, 2 buffering, 3 ready, 4 ended); the copies change one thing each.
 */
public final class z0_2 {
    public final e1_2 a;
    public final g1.c0_2 b;
    public final int e;
    public boolean p;
    public long q;
    public long r;
    public long s;

    public z0_2(e1_2 timeline, g1.c0_2 periodId, int state) {
        this.a = timeline;
        this.b = periodId;
        this.e = state;
    }

    private z0_2 copy(e1_2 timeline, g1.c0_2 periodId, int state) {
        z0_2 info = new z0_2(timeline, periodId, state);
        info.p = p;
        info.q = q;
        info.r = r;
        info.s = s;
        return info;
    }

    /** Not sleeping for offload. */
    public final z0_2 a() {
        z0_2 info = copy(a, b, e);
        info.p = false;
        return info;
    }

    public final z0_2 c(g1.c0_2 periodId) {
        return copy(a, periodId, e);
    }

    final z0_2 with(e1_2 timeline, g1.c0_2 periodId) {
        return copy(timeline, periodId, e);
    }

    final z0_2 with(int state) {
        return copy(a, b, state);
    }
}
