package com.dravedex.image.resize;

import android.graphics.Bitmap;

import com.dravedex.image.resize.utils.ImageDecoder;

import java.io.File;

public class ImageResizer {

    /**
     * Decodes the image file down to about width × height and scales it to fit them by mode
     * (null means AUTOMATIC). Returns null if the file is not an image.
     */
    public static Bitmap resize(File original, int width, int height, ResizeMode mode) {
        Bitmap bitmap = ImageDecoder.decodeFile(original, width, height);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= width && h <= height) {
            return bitmap;
        }
        float scale = Math.min((float) width / w, (float) height / h);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
