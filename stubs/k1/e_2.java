package k1;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the bandwidth meter's event dispatcher; h is its listener list (of c_2). */
public final class e_2 {
    public final Object h = new CopyOnWriteArrayList<c_2>();
}
