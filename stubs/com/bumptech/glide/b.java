package com.bumptech.glide;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the image loader: fetches on its own threads, shows on the main thread. */
public final class b {
    static final b INSTANCE = new b();
    final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    final Handler main = new Handler(Looper.getMainLooper());

    public static n_2 d(View view) {
        return new n_2(INSTANCE, view.getContext());
    }
}
