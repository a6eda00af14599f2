package com.bumptech.glide;

import android.content.Context;

/** Stand-in for the image loader's request manager of a view's context. */
public final class n_2 {
    public final b g;
    public final Context h;

    n_2(b glide, Context context) {
        this.g = glide;
        this.h = context;
    }

    /** Clears a view's pending load, so a late answer does not show an old image. */
    public final void l(l_2 target) {
        target.view.setTag(null);
    }
}
