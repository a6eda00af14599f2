package w0;

/** Stand-in for the media player's wake, wifi and noisy-audio managers: no device locks here. */
public final class a_2 {
    public final void a(boolean enabled) {
    }

    public final void b(boolean enabled) {
    }

    public final void f() {
    }
}
