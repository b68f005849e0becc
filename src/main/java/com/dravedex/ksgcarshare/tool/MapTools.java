package com.dravedex.ksgcarshare.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Turns a marker view that is not on screen into the bitmap the map shows.
 */
public class MapTools {

    /**
     * Measures the view at its wanted size, lays it out and draws it. A view that wants no room
     * still gives a 1x1 bitmap, since a bitmap cannot be empty.
     */
    public static Bitmap makeMakerBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
