package s0;

import android.util.Log;

/** Stand-in for the media player's logger. */
public final class a_2 {
    public static void l(String tag, String message) {
        Log.i(tag, message);
    }
}
