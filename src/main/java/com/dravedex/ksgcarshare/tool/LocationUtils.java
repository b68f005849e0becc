package com.dravedex.ksgcarshare.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;

/**
 * The phone's location service, and turn-by-turn navigation handed to a maps app.
 */
public class LocationUtils {

    /**
     * True when the GPS or the network location provider is on.
     */
    public static boolean isOpenLocService(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void gotoLocServiceSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * Starts navigation to the point in Google Maps, or in any app that shows a geo: point when
     * Google Maps is not there. Nothing happens for a null point or when no app can take it.
     */
    public static void GoogleNavigation(Activity activity, LatLng latLng) {
        if (latLng == null) {
            return;
        }
        String point = latLng.latitude + "," + latLng.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + point));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return;
            }
        }
        activity.startActivity(intent);
    }
}
