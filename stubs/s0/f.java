package s0;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Stand-in for the media player's condition variable: a() opens it, c(ms) waits for it. */
public final class f {
    private final CountDownLatch opened = new CountDownLatch(1);

    public f(Object clock) {
    }

    public final void a() {
        opened.countDown();
    }

    public final boolean c(long timeoutMs) {
        try {
            return opened.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
