package com.dravedex.ksgcarshare.tool.image;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the phone's camera app and keeps the picture it returns as a file.
 */
public class CameraTools {
    public static final int REQUEST_CAMERA = 100;

    /**
     * The picture comes back to the fragment's onActivityResult as the "data" extra.
     */
    public static void showCamera(Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            fragment.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), "找不到相機", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the picture as a JPEG in the app's own files and returns its file Uri; null when it
     * cannot be written.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        File directory = new File(context.getFilesDir(), "camera");
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        File file = new File(directory, "camera_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * The file path behind a file Uri, or behind a media content Uri (its DATA column).
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
