package b0;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** Stand-in for the insets controller on API 30 and up, over the window's insets controller. */
public final class s1_2 extends com.bumptech.glide.c_2 {
    public final Window window;
    public final c_2 keyboard;

    public s1_2(Window window, c_2 keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    public final void N() {
        window.getInsetsController().hide(WindowInsets.Type.systemBars());
    }

    @Override
    public final void z() {
        window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
