package analytics;

import android.media.metrics.LogSessionId;

/** Stand-in for the log session id check. */
public final class SessionIds {
    public static boolean isUnset(LogSessionId id) {
        return id == null || LogSessionId.LOG_SESSION_ID_NONE.equals(id);
    }
}
