/*
 * Writes a bitmap as JPEG at quality 90 into the app's internal files directory under the given
 * name, replacing any file of that name, and returns that file's absolute path.
 */
package com.dravedex.ksgcarshare.tool;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTool {
    public static String saveToInternalStorage(Context context, String name, Bitmap bitmapImage) {
        File imgFile = null;
        // app's internal files directory
        File directory = context.getFilesDir();
        imgFile = new File(directory, name);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not compress threw.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imgFile.getAbsolutePath();
    }
}
