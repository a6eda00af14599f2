package logging;

import android.util.Log;

/** Stand-in for the media player's logger. */
public final class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
