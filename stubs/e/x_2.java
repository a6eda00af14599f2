package e;

import java.util.ArrayList;

/** Stand-in for the back-press dispatcher: the last callback added handles a back press. */
public final class x_2 {
    private final ArrayList<y_2> callbacks = new ArrayList<>();

    public final void a(Object owner, y_2 callback) {
        callbacks.add(callback);
    }

    /** Returns false when no callback took the back press. */
    public final boolean b() {
        if (callbacks.isEmpty()) {
            return false;
        }
        callbacks.get(callbacks.size() - 1).a();
        return true;
    }
}
