package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the image loader's request builder: x fetches the URL off the main thread, decodes
 * it with BitmapFactory and sets it on the target's view on the main thread, unless the view was
 * cleared or given another URL meanwhile.
 */
public final class k_2 extends b4.a_2 {
    public final Class z;
    private final b glide;
    private Object model;

    public k_2(b glide, n_2 manager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.z = transcodeClass;
    }

    public final k_2 y(Object model) {
        this.model = model;
        return this;
    }

    public final void x(c4.a_2 target, b4.a_2 options) {
        f4.o_2.a();
        ImageView view = target.view;
        String url = String.valueOf(model);
        view.setTag(url);
        glide.executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
                connection.disconnect();
            } catch (Exception ignored) {
                // A logo that cannot be fetched leaves the card as it is.
            }
            Bitmap loaded = bitmap;
            if (loaded != null) {
                glide.main.post(() -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(loaded);
                    }
                });
            }
        });
    }
}
