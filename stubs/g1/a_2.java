package g1;

import p0.a0_2;

/** Stand-in for a media source: the item whose stream it opens. */
public final class a_2 {
    public final a0_2 item;

    public a_2(a0_2 item) {
        this.item = item;
    }
}
