package b0;

import android.os.Build;
import android.view.Window;

/** Stand-in for the window compat helper: whether the decor fits the system windows. */
public final class d1_2 {
    public static void a(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        }
    }
}
