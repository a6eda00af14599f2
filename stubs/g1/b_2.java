package g1;

import p0.a0_2;

/** Stand-in for the media source factory. */
public final class b_2 {
    public final a_2 b(a0_2 item) {
        return new a_2(item);
    }
}
