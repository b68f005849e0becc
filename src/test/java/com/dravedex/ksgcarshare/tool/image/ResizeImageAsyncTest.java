/*
 * Writes a 3000 by 1500 JPEG into the cache, passes its path to ResizeImageAsync and waits for the
 * callback with the list of resulting paths. The first path must lie under the files directory and
 * decode to 1024 by 512, so the long side is cut to 1024 and the short side is scaled by the same
 * factor.
 */
package com.dravedex.ksgcarshare.tool.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravedex.ksgcarshare.Idle;
import com.dravedex.lib.callback.EasyCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResizeImageAsyncTest {

    /** A photo is shrunk to fit 1024 x 1024, keeping its proportions, into a new file. */
    @Test
    public void photosAreShrunkIntoNewFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 2:1 image keeps the expected size easy to work out: scaling 3000 down to 1024
            // multiplies 1500 by 1024/3000, which gives exactly 512.
            Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The callback adds each result to this list, and the wait ends once the list is not
        // empty.
        final List<ArrayList<String>> result = new ArrayList<>();
        new ResizeImageAsync(app, new EasyCallback<ArrayList<String>>() {
            @Override
            public void callback(ArrayList<String> data) {
                result.add(data);
            }
        }).execute(photo.getPath());
        // Waits for the resize, which runs in the background, with a limit of 10000.
        Idle.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !result.isEmpty();
            }
        }, 10000);

        String resized = result.get(0).get(0);
        assertTrue(resized.startsWith(app.getFilesDir().getPath()));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and decodes no
        // pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resized, size);
        assertEquals(1024, size.outWidth);
        assertEquals(512, size.outHeight);
    }
}
