package a1;

import analytics.AnalyticsCollector;

/** Stand-in for the media player's analytics release task: the collector drops its listeners. */
public final class u_2 implements Runnable {
    public final int mode;
    public final AnalyticsCollector collector;

    public u_2(int mode, AnalyticsCollector collector) {
        this.mode = mode;
        this.collector = collector;
    }

    @Override
    public final void run() {
        collector.listeners.clear();
    }
}
