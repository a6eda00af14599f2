package c4;

import android.widget.ImageView;

/** Stand-in for the image loader's view target; kind 0 takes bitmaps, 1 drawables. */
public final class a_2 {
    public final ImageView view;
    public final int kind;

    public a_2(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
