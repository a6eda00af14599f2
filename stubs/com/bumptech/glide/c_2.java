package com.bumptech.glide;

/** Stand-in for the window insets controller: N hides the system bars, z lets a swipe show them. */
public abstract class c_2 {
    public abstract void N();

    public abstract void z();
}
