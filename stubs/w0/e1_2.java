package w0;

import java.util.ArrayList;

/** Stand-in for the player's playlist timeline: one window and one period per holder snapshot. */
public final class e1_2 {
    public final ArrayList<x_2> snapshots;
    public final g1.k1_2 shuffleOrder;
    public final int d;

    public e1_2(ArrayList snapshots, g1.k1_2 shuffleOrder) {
        this.snapshots = new ArrayList<x_2>(snapshots);
        this.shuffleOrder = shuffleOrder;
        this.d = this.snapshots.size();
    }

    public final boolean p() {
        return d == 0;
    }

    /** The first window, in shuffle order when shuffle is on; -1 when empty. */
    public final int a(boolean shuffleModeEnabled) {
        if (d == 0) {
            return -1;
        }
        return shuffleModeEnabled && shuffleOrder.order.length == d ? shuffleOrder.order[0] : 0;
    }

    /** The index of a period uid, or -1. */
    public final int b(Object periodUid) {
        for (int i = 0; i < d; i++) {
            if (snapshots.get(i).uid == periodUid) {
                return i;
            }
        }
        return -1;
    }

    public final int o() {
        return d;
    }
}
