package n4;

import p0.i0_2;
import p0.n0_2;
import s0.r_2;

/**
 * Stand-in for two helpers of the media player: g throws an illegal-state error, and the event
 * object tells a listener that releasing the player timed out (error 1003).
 */
public final class a_2 implements r_2.Event {
    public final int mode;

    public a_2(int mode) {
        this.mode = mode;
    }

    public static void g(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public final void invoke(n0_2 listener) {
        listener.G(new i0_2("Player release timed out.", null, 1003));
    }
}
