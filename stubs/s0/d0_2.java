package s0;

import android.os.Handler;

/** Stand-in for the media player's handler wrapper. */
public final class d0_2 {
    public final Handler handler;

    public d0_2(Handler handler) {
        this.handler = handler;
    }

    /** A message to this handler's thread; b() sends it. */
    public final c0_2 c(int what, Object payload) {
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
