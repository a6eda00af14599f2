package s0;

import java.util.concurrent.CopyOnWriteArraySet;

import p0.n0_2;

/** Stand-in for the media player's listener set: events go to every listener until it is released. */
public final class r_2 {
    /** One event, told to one listener. */
    public interface Event {
        void invoke(n0_2 listener);
    }

    private final CopyOnWriteArraySet<n0_2> listeners = new CopyOnWriteArraySet<>();
    private boolean released;

    public final void a(n0_2 listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public final void e(int eventFlag, Event event) {
        for (n0_2 listener : listeners) {
            event.invoke(listener);
        }
    }

    public final void d() {
        released = true;
        listeners.clear();
    }
}
