package w0;

import android.content.Context;

/** Stand-in for the media player's builder; y marks it as used. */
public final class l_2 {
    public final Context context;
    public boolean y;

    public l_2(Context context) {
        this.context = context;
    }
}
