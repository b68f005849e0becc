/*
 * Turns coordinate strings into LatLng and measures the great-circle distance between two points
 * in kilometres with the spherical law of cosines, using an Earth radius of 6371 km.
 */
package com.dravedex.ksgcarshare.tool;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;

public class LatLngTools {

    public static LatLng getLatLng(String lat, String lng) {
        // A null or unparsable string yields null rather than an exception, so callers must check
        // the result.
        if (lat == null) return null;
        if (lng == null) return null;

        try {
            Double latD = Double.parseDouble(lat);
            Double lngD = Double.parseDouble(lng);
            return new LatLng(latD, lngD);
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public static double getDistance(LatLng cur, LatLng target) {
        double lat1 = Math.PI / 180 * cur.latitude;
        double lat2 = Math.PI / 180 * target.latitude;

        double lng1 = Math.PI / 180 * cur.longitude;
        double lng2 = Math.PI / 180 * target.longitude;

        double a = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1);
        double s = 6371 * Math.acos(a);
        if (s == Double.NaN) {
            return 0;
        } else {
            try {
                // Rounds half up to two decimals; for example, 3.14159 km becomes 3.14.
                return new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
