/*
 * Robolectric tests of LaunchActivity's start-up: the network check, the location and camera
 * permission requests, and the hand-off to MainActivity. One test grants every permission up front
 * and only moves the main looper on. The others go prompt by prompt with the Phone and Screen
 * helpers, answering each request and pressing alert buttons. Each then checks which activity
 * starts next and whether the launcher finishes.
 */
package com.dravedex.ksgcarshare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's gate: network, then location and camera permissions, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void withPermissionsGoesOnToMain() {
        // All five permissions are granted first, so MainActivity should start with no prompt
        // answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Lets posts due within two simulated seconds run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allowedPermissionsOpenTheMainScreen() throws Exception {
        Activity launch = Phone.launch();
        assertTrue(launch instanceof LaunchActivity);
        Intent prompt = Phone.next(launch);
        // Location is asked first and camera second; the first permission of each answered request
        // is checked.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, Phone.answer(launch, prompt, true)[0]);
        prompt = Phone.next(launch);
        assertEquals(Manifest.permission.CAMERA, Phone.answer(launch, prompt, true)[0]);
        assertEquals(MainActivity.class.getName(), Phone.next(launch).getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aDeniedPermissionIsAskedAgainOrTheAppCloses() throws Exception {
        Activity launch = Phone.launch();
        Phone.answer(launch, Phone.next(launch), false);
        assertEquals(launch.getString(R.string.permission_denied), Screen.alertMessage());
        // Positive on the denial alert should ask again, which is why another prompt follows.
        Screen.press(DialogInterface.BUTTON_POSITIVE);
        // asked again: allowed this time, then the camera is refused and the user leaves
        Phone.answer(launch, Phone.next(launch), true);
        Phone.answer(launch, Phone.next(launch), false);
        assertEquals(launch.getString(R.string.permission_denied), Screen.alertMessage());
        // Neutral on the second denial alert leaves: the launcher finishes and starts nothing.
        Screen.press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheAppSaysSoAndCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network means no connection. No permission should be requested, and the
        // activity stays open until the negative button is pressed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity launch = Phone.launch();
        assertEquals(app.getString(R.string.network_message_content), Screen.alertMessage());
        assertNull(shadowOf(launch).getLastRequestedPermission());
        assertFalse(launch.isFinishing());
        Screen.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(launch.isFinishing());
    }
}
