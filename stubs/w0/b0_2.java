package w0;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Random;

/**
 * Stand-in for the media player. It keeps the playback info and timeline the app's player code
 * drives, tells its listeners each state change (u) and error (G) on the main thread, and has its
 * internal player (l) open the stream over HTTP. It decodes and renders nothing.
 */
public final class b0_2 extends playback.Player {
    public final s0.r_2 m = new s0.r_2();
    public final s0.d0_2 j = new s0.d0_2(new Handler(Looper.getMainLooper()));
    public final g1.b_2 r = new g1.b_2();
    public final ArrayList p = new ArrayList<>();
    public final boolean q = true;
    public final x0.d_2 s = new x0.d_2(j);
    public final k1.f u = new k1.f();
    public final a_2 y = new a_2();
    public final a_2 z = new a_2();
    public final a_2 A = new a_2();
    public final s0.z_2 D = new s0.z_2(j);
    /** No device-id listener is registered by this stand-in. */
    public z2.h_2 E;
    public boolean I;
    public int J;
    public g1.k1_2 P = new g1.k1_2(new Random());
    public Surface T;
    public r0.c_2 c0 = r0.c_2.c;
    public boolean g0;
    public z0_2 m0;
    public final i0_2 l;
    public boolean playWhenReady;
    /** The period uid while there is no period to play. */
    private static final Object PLACEHOLDER = new Object();

    public b0_2(l_2 builder) {
        analyticsCollector = s;
        ((java.util.List<k1.c_2>) u.c.h).add(new k1.c_2(s));
        m0 = new z0_2(new e1_2(new ArrayList<>(), P), new g1.c0_2(PLACEHOLDER), 1);
        l = new i0_2(this);
    }

    /** The player is used from the main thread only. */
    public final void S() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** The window of the playing period. */
    public final int n(z0_2 info) {
        return Math.max(0, info.a.b(info.b.a));
    }

    /** The position in ms: nothing is decoded, so it stays at the start. */
    public final long j() {
        return 0L;
    }

    /** The period uid of a window, or the placeholder for none. */
    public final Object A(e1_2 timeline, int windowIndex, long positionUs) {
        return windowIndex < 0 || windowIndex >= timeline.d ? PLACEHOLDER : timeline.snapshots.get(windowIndex).uid;
    }

    public final z0_2 z(z0_2 info, e1_2 timeline, Object periodUid) {
        return info.with(timeline, new g1.c0_2(periodUid));
    }

    public static z0_2 y(z0_2 info, int state) {
        return info.with(state);
    }

    public final long k(z0_2 info) {
        return info.s;
    }

    /** Takes the new playback info and tells the listeners when the state changed. */
    public final void Q(z0_2 info, int reason, boolean timelineChanged, int discontinuity, long positionUs, int mediaItemIndex, boolean seek) {
        int previousState = m0.e;
        m0 = info;
        int state = info.e;
        if (state != previousState) {
            m.e(4, listener -> listener.u(state));
        }
    }

    /** Prepare: an idle player starts buffering and its internal player opens the source. */
    public final void C() {
        S();
        if (m0.e != 1) {
            return;
        }
        Q(y(m0, 2), 0, false, 4, 0L, -1, false);
        l.m.c(0, null).b();
    }

    public final void P(int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** No surface callbacks are held by this stand-in. */
    public final void E() {
    }

    @Override
    public final void verifyState() {
        S();
    }

    @Override
    public final void stopPlayback(Object error) {
        l.m.c(6, null).b();
        Q(y(m0, 1), 0, false, 4, 0L, -1, false);
    }

    /** A state (3 ready, 4 ended) or an error from the internal player, on the main thread. */
    final void onSourceState(int state, p0.i0_2 error) {
        Q(y(m0, state), 0, false, 4, 0L, -1, false);
        if (error != null) {
            m.e(10, listener -> listener.G(error));
        }
    }
}
