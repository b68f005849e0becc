/*
 * Hands runtime permission results to EasyPermissions and reacts to its callbacks. A grant reruns
 * the subclass's initialCheckPermission; a denial shows a dialog that either finishes the activity
 * or runs that check again. The camera and Bluetooth helpers request only what is missing. The
 * Bluetooth path also sends the user to location settings on Android 7.0 or later when location
 * services are off.
 */
package com.dravedex.ksgcarshare.base;

import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dravedex.ksgcarshare.ApiLevelHelper;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.tool.LocationUtils;
import com.dravedex.ksgcarshare.tool.PermissionTool;
import com.dravedex.lib.activity.BaseToolbarActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基於權限處理的Base Activity
 */
public abstract class BasePermissionActivity extends BaseToolbarActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity; without it neither callback fires.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs again after every grant and after every press of the retry button, so it must cope with
     * being called repeatedly.
     */
    protected abstract void initialCheckPermission();

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Ignores which permissions were granted and reruns the whole check, so the subclass
        // decides what is still missing.
        initialCheckPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The neutral button closes the activity; the positive button loops back into
        // initialCheckPermission, which can request again and lead back here.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.permission_title))
                .setMessage(getString(R.string.permission_denied))
                .setNeutralButton(getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(getString(R.string.permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initialCheckPermission();
                    }
                })
                .show();
    }

    protected void checkCameraRequest(){
        // When the permission is already held, no request is made.
        if(!PermissionTool.hasCameraPermission(this)) {
            PermissionTool.requestCameraPermission(this);
        }
    }

    protected void checkBleRequest(){
        if (!PermissionTool.hasLocationPermission(this)) {
            PermissionTool.requestLocationPermission(this);
            // Returning here puts off the location-service check until a later call, made after
            // the permission has been granted.
            return;
        }

        // Below Android N a disabled location service is left alone; on N and later the user gets
        // a toast and is sent to the system settings.
        if(!LocationUtils.isOpenLocService(this) && ApiLevelHelper.isAtLeast(Build.VERSION_CODES.N)){
            Toast.makeText(this,getString(R.string.permission_ble_7_0),Toast.LENGTH_LONG).show();
            LocationUtils.gotoLocServiceSettings(this);
        }
    }
}
