/*
 * Starts an activity class or opens the dialer with a number. Both go through start, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.dravedex.lib.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenData {

    public static void StartActivity(Context context, Class<?> activity) {
        start(context, new Intent(context, activity));
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void OpenPhone(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    private static void start(Context context, Intent intent) {
        // Starting from a non-Activity context, such as the Application, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
