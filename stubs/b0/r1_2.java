package b0;

import android.view.Window;

/** Stand-in for the insets controller on API 26 to 29: the same flags as below 26. */
public final class r1_2 extends q1_2 {
    public r1_2(Window window, c_2 keyboard) {
        super(window, keyboard);
    }
}
