/*
 * Robolectric tests of MultiImageSelectorActivity's photo grid, backed by a fake media
 * ContentProvider registered under MediaStore's authority. setUp makes two real temp JPEG files in
 * the app cache and gives the provider three paths: newer, a path with no file, and older. The
 * provider returns these as one row each for any query. open starts the activity with the camera
 * tile on, room for one photo, the given mode and the given preselected paths. tap clicks a grid
 * position.
 */
package com.dravedex.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.dravedex.ksgcarshare.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {
    private String newer;
    private String older;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        newer = File.createTempFile("newer", ".jpg", app.getCacheDir()).getPath();
        older = File.createTempFile("older", ".jpg", app.getCacheDir()).getPath();
        // The grid's positions follow this order, and the middle entry has no file behind it.
        Media.paths = new String[]{newer, "/gone.jpg", older};
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** The phone's images, newest first. */
    public static class Media extends ContentProvider {
        public static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds only the path, so a projection of more than one column would make
            // addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MultiImageSelectorActivity open(int mode, ArrayList<String> defaults) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", mode);
        if (defaults != null) {
            intent.putExtra("default_list", defaults);
        }
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.libSelectorGrid);
        // Clicks with a null view and passes the position as the item id as well.
        grid.performItemClick(null, position, position);
    }

    /** As UserUploadIdPhoto asks (one photo, camera shown): the first tap answers. */
    @Test
    public void singleModeAnswersTheTappedPhoto() {
        // Mode 0 with older preselected. The tap on older should finish the activity at once with
        // older as the only result.
        MultiImageSelectorActivity activity = open(0, new ArrayList<>(Arrays.asList(older)));
        // Three tiles are expected: the camera tile plus the two paths whose files exist, without
        // /gone.jpg.
        assertEquals(3, ((GridView) activity.findViewById(R.id.libSelectorGrid)).getCount());
        // Position 2 should be older, coming after the camera tile at 0 and newer at 1.
        tap(activity, 2);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(older), shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }

    /** Several photos: the count is capped, done answers the chosen ones. */
    @Test
    public void multiModeKeepsToTheMaximum() {
        MultiImageSelectorActivity activity = open(1, new ArrayList<>(Arrays.asList(older)));
        tap(activity, 1);
        // In mode 1 a tap selects without answering, unlike mode 0.
        assertFalse(activity.isFinishing());
        tap(activity, 2);
        tap(activity, 1);
        Button done = activity.findViewById(R.id.libSelectorDone);
        // The taps go newer, older, newer, with older preselected and room for one. Both the label
        // and the result must show a single photo, newer.
        assertEquals("完成 (1/1)", done.getText().toString());
        done.performClick();
        assertEquals(Arrays.asList(newer), shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
