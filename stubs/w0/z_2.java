package w0;

import java.util.function.IntConsumer;

/** Stand-in for the media player's device-id change listener. */
public final class z_2 implements IntConsumer {
    @Override
    public final void accept(int deviceId) {
    }
}
