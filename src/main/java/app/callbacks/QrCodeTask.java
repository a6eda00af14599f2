/*
 * Turns the pairing token into a QR bitmap off the main thread, then posts only the final view
 * change to the activity's main handler, which sets the bitmap on the pairing image.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import online.talterio.digiplay.MainActivity;

/**
 * Background task that draws the pairing token as a QR code and shows it in pair_qr on the main
 * thread.
 */
public final class QrCodeTask implements Runnable {
    public final MainActivity activity;
    public final int mode;
    public final String token;

    public QrCodeTask(MainActivity activity, int mode, String token) {
        this.activity = activity;
        this.mode = mode;
        this.token = token;
    }

    @Override
    public final void run() {
        BitMatrix matrix;
        try {
            // The requested size is 360 by 360, but the loops below read the width and height back
            // from the matrix instead of assuming them. If encoding fails, the task returns and
            // the image keeps what it showed.
            matrix = new QRCodeWriter().encode(token, BarcodeFormat.QR_CODE, 360, 360);
        } catch (WriterException e) {
            return;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The layout is row-major: pixel (x, y) sits at y * width + x, which matches a
                // bitmap whose stride equals its width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        activity.mainHandler.post(() -> activity.pairQrImage.setImageBitmap(bitmap));
    }
}
