package s0;

/** Stand-in for an audio part of the media player that has nothing to do here (no audio output). */
public final class y_2 {
    public final void a() {
    }

    public final void D(Object listener) {
    }
}
