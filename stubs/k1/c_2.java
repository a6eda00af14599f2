package k1;

/** Stand-in for one bandwidth meter listener: b is the listener, c marks it released. */
public final class c_2 {
    public final Object b;
    public boolean c;

    public c_2(Object listener) {
        this.b = listener;
    }
}
