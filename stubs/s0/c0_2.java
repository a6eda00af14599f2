package s0;

import android.os.Message;

/** Stand-in for the media player's handler message. */
public final class c0_2 {
    public final Message message;

    c0_2(Message message) {
        this.message = message;
    }

    public final void b() {
        message.sendToTarget();
    }
}
