/*
 * Loads a remote image into an ImageView on a new plain thread per call, with no cache: the URL is
 * opened, its stream decoded, and the bitmap posted back to the view.
 */
package com.quavafen.stepaward.business.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoadHelper {

    /**
     * Loads the image at url off the main thread and sets it on imageView on the main thread. The
     * view keeps its current image when the image can't be had.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        new Thread(() -> {
            // Any scheme that java.net.URL can open works, including file: URIs, which the tests
            // use for the avatar.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
            }
        }).start();
    }
}
