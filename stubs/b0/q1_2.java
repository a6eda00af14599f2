package b0;

import android.view.View;
import android.view.Window;

/** Stand-in for the insets controller below API 26, over the decor view's system UI flags. */
public class q1_2 extends com.bumptech.glide.c_2 {
    public final Window window;
    public final c_2 keyboard;

    public q1_2(Window window, c_2 keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    public final void N() {
        View decor = window.getDecorView();
        // FULLSCREEN | HIDE_NAVIGATION
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 4 | 2);
    }

    @Override
    public final void z() {
        View decor = window.getDecorView();
        // IMMERSIVE_STICKY lets the bars come back on a swipe.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 4096);
    }
}
