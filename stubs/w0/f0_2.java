/*
 * Bundles the holders, shuffle order, window index and start position, kept as passed.
 */
package w0;

import java.util.ArrayList;

/** Stand-in for the internal player's "set media sources" message. */
public final class f0_2 {
    public final ArrayList holders;
    public final g1.k1_2 shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public f0_2(ArrayList holders, g1.k1_2 shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
