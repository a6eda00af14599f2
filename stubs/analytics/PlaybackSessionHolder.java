package analytics;

import android.content.Context;
import android.media.metrics.PlaybackSession;

/** Stand-in for the media-metrics listener of one playback session. */
public final class PlaybackSessionHolder {
    public final Context context;
    public final PlaybackSession session;

    public PlaybackSessionHolder(Context context, PlaybackSession session) {
        this.context = context;
        this.session = session;
    }
}
