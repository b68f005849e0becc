package com.dravedex.ksgcarshare.tool.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.dravedex.image.resize.ImageResizer;
import com.dravedex.image.resize.utils.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads a picture file, scales it down to fit the requested size and gives it as base64 JPEG
 * text, for image fields sent inside a JSON body.
 */
public class ImageBase64Tools {
    private int width = -1;
    private int height = -1;

    /**
     * The context is not needed to read a file; it is taken to match how the callers build it.
     */
    public static ImageBase64Tools with(Context context) {
        return new ImageBase64Tools();
    }

    public ImageBase64Tools requestSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Throws when the path is missing, names no file, or the file is not a picture.
     */
    public String encodeFile(String path) throws IOException {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("no picture at " + path);
        }
        Bitmap bitmap = width > 0 && height > 0 ? ImageResizer.resize(file, width, height, null)
                : ImageDecoder.decodeFile(file);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
