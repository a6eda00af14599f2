package analytics;

import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for the media player's analytics collector: its listeners. */
public class AnalyticsCollector {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

    /** A media source event; this stand-in has no analytics to record. */
    public void onEvent(Integer windowIndex, media.MediaItemInfo periodId, media.ChunkSource loadInfo, media.MetadataOutput mediaLoadData, int kind) {
    }
}
