package b0;

import android.view.View;

/** Stand-in for the soft-keyboard controller of a view. */
public final class c_2 {
    public final View view;

    public c_2(View view) {
        this.view = view;
    }
}
