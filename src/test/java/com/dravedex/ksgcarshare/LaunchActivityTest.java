package com.dravedex.ksgcarshare;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The launch screen: past the Play services and network checks it asks for the permissions it
 * lacks, and goes on to MainActivity two seconds after it holds them all.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private static final String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    private static final String[] CAMERA_AND_FILES = {CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    @Test
    public void withPermissionsGoesOnToMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_AND_FILES);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Location granted leads to the camera request; a denial brings the dialog that offers to ask again. */
    @Test
    public void asksForLocationThenCameraAndOffersRetryOnDenial() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(1, LOCATION, new int[]{0, 0});
        assertArrayEquals(CAMERA_AND_FILES, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        int denied = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(1, CAMERA_AND_FILES, new int[]{denied, denied, denied});
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.permission_denied), message.getText().toString());
    }
}
