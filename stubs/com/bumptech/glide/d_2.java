package com.bumptech.glide;

/** Stand-in for the state checks that the player and image code call. */
public final class d_2 {
    public static void z(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void y(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
