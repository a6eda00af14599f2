package com.bumptech.glide;

import android.widget.ImageView;

/** Stand-in for the image loader's clear target of a view. */
public final class l_2 {
    public final ImageView view;

    public l_2(ImageView view) {
        this.view = view;
    }
}
