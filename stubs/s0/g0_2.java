package s0;

import android.os.Build;

/** Stand-in for the media player's util: device text and milliseconds to microseconds. */
public final class g0_2 {
    public static final String a = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** The unset time (Long.MIN_VALUE + 1) and Long.MIN_VALUE stay as they are. */
    public static long M(long timeMs) {
        return timeMs <= -9223372036854775807L ? timeMs : timeMs * 1000L;
    }
}
