package com.dravedex.ksgcarshare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone around the app: its launcher starts the manifest's launcher activity, its system
 * prompts ask the user for permissions, and it starts the activities the app asks for.
 */
public final class Phone {
    private Phone() {
    }

    public static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
    }

    /** Waits for the activity to start another: a permission prompt or an activity of the app. */
    public static Intent next(final Activity activity) throws Exception {
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    public static boolean isPrompt(Intent intent) {
        return PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction());
    }

    /** The user answers the prompt the activity started: allow or deny every permission it asks. */
    public static String[] answer(Activity activity, Intent prompt, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return asked.requestedPermissions;
    }

    /** Launches the app, allows every prompt and starts the activity the launcher opens next. */
    public static Activity start() throws Exception {
        Activity launch = launch();
        System.out.println("launcher activity: " + launch.getClass().getName());
        Intent next;
        while (isPrompt(next = next(launch))) {
            System.out.println("permission prompt: " + Arrays.toString(answer(launch, next, true)) + ": allow");
        }
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }
}
