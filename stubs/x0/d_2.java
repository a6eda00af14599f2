package x0;

import s0.d0_2;

/** Stand-in for the media player's analytics collector; n is the handler it runs on. */
public final class d_2 extends analytics.AnalyticsCollector {
    public final d0_2 n;

    public d_2(d0_2 handler) {
        this.n = handler;
    }
}
