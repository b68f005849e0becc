package com.dravedex.image.resize.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageDecoder {

    // Decode file into Bitmap with given params
    public static Bitmap decodeFile(File f){
        return decodeFile(f, -1, -1);
    }

    public static Bitmap decodeFile(File f, int reqWidth, int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
    }

    // Decode resource into Bitmap with given params
    public static Bitmap decodeResource(Resources res, int resId){
        return decodeResource(res, resId, -1, -1);
    }

    public static Bitmap decodeResource(Resources res, int resId, int reqWidth, int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resId, options);
    }

    // Decode byte array into Bitmap with given params
    public static Bitmap decodeByteArray(byte[] array){
        return decodeByteArray(array, -1, -1);
    }

    public static Bitmap decodeByteArray(byte[] array, int reqWidth, int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(array, 0, array.length, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(array, 0, array.length, options);
    }

    /*
        Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
        bitmaps using the decode* methods from {@link BitmapFactory}.
    */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Set -1 as default value
        if(reqWidth == -1){
            reqWidth = options.outWidth;
        }
        if(reqHeight == -1){
            reqHeight = options.outHeight;
        }

        // Raw height and width of image
        int raw_height = options.outHeight;
        int raw_width = options.outWidth;
        int inSampleSize = 1;

        if (raw_height > reqHeight || raw_width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            if (raw_width > raw_height) {
                inSampleSize = Math.round((float)raw_height / (float)reqHeight);
            } else {
                inSampleSize = Math.round((float)raw_width / (float)reqWidth);
            }
        }
        return inSampleSize;
    }

}
