package s0;

import android.os.Handler;

/** Stand-in for the media player's handler wrapper. */
public final class d0_2 {
    public final Handler handler;
    /** How many messages were made here, so a result can tell whether a newer message came after it. */
    public volatile int sent;

    public d0_2(Handler handler) {
        this.handler = handler;
    }

    /** A message to this handler's thread; b() sends it. */
    public final c0_2 c(int what, Object payload) {
        sent++;
        return new c0_2(handler.obtainMessage(what, payload));
    }

    public final boolean e(Runnable runnable) {
        return handler.post(runnable);
    }

    /** Drops every pending message and callback. */
    public final void f() {
        handler.removeCallbacksAndMessages(null);
    }
}
