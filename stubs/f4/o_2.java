package f4;

import android.os.Looper;

/** Stand-in for the image loader's main-thread check. */
public final class o_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
