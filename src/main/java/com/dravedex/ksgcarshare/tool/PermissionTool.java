/*
 * Checks and requests two permission groups through EasyPermissions: fine and coarse location, and
 * camera with storage read and write. Each has check returns true only when every permission in
 * its group is granted. Both requests show a rationale string and use request code 1, so the
 * result handler cannot tell them apart by code and must look at the permissions returned.
 */
package com.dravedex.ksgcarshare.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.dravedex.ksgcarshare.R;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionTool {

    public static boolean hasLocationPermission(Context context) {
        String[] perms = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static boolean hasCameraPermission(Context context) {
        String[] perms = {Manifest.permission.CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void requestLocationPermission(Activity activity) {
        String[] perms = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        // The location rationale text comes from the string resource permission_ble_6_0.
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_ble_6_0), 1, perms);
    }

    public static void requestCameraPermission(Activity activity) {
        // The group asked for here matches the one hasCameraPermission checks, so a granted
        // request makes that check pass.
        String[] perms = {Manifest.permission.CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_camera), 1, perms);
    }
}
