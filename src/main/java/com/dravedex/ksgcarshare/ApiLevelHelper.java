package com.dravedex.ksgcarshare;

import android.os.Build;

/**
 * Compares the running platform's API level with a Build.VERSION_CODES value.
 */
public class ApiLevelHelper {

    public static boolean isLowerThan(int api) {
        return Build.VERSION.SDK_INT < api;
    }

    public static boolean isAtLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }
}
