/*
 * Finds the device location and moves the map camera to it, or to the car in use during a rental.
 * onCreate gets the LocationManager, and onCreateView builds the caches before calling the
 * subclass init. Each onResume either asks for location permission or reads the enabled providers.
 * getCurrentLocation stores the last known fix in currentLocation and saves it to UserModel, while
 * a one-shot listener refreshes currentLocation with the next update. moveLocation places the
 * position marker and recentres in rent mode, and recentres on the car's coordinates in run-car
 * mode.
 */
package com.dravedex.ksgcarshare.screen.map.initMap;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.HandlerUtil;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.model.UserModel;
import com.dravedex.ksgcarshare.tool.LatLngTools;
import com.dravedex.ksgcarshare.tool.PermissionTool;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

/**
 * 1.取得目前位置, 並將地圖移動到目前位置或用車中的車輛位置
 */

public abstract class BaseMapLocationFragment extends BaseMapFragment {

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1;
    /**
     * Providers are asked for updates at most every 5000 ms and only after a 10 m move.
     */
    public static final int LOCATION_UPDATE_MIN_DISTANCE = 10; // Meters
    public static final int LOCATION_UPDATE_MIN_TIME = 5000; // 5 seconds
    /**
     * Zoom level that moveMap passes to newLatLngZoom.
     */
    public static final int ZOOM_TO_MAP_1000M = 18;
    /**
     * Null until a provider gives a fix; moveLocation skips the rent-mode recentring while it is
     * null.
     */
    protected Location currentLocation;
    protected LocationManager locationManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so the bound views exist, and initVar runs before init so
        // the subclass finds the caches ready. Each new view replaces the caches with empty maps.
        initVar();
        init();
        return view;
    }

    private void initVar() {
        reservationListHashMap = new HashMap<>();
        existParkHashMap = new HashMap<>();
        markerMap = new HashMap<>();
        repeatHandler = new HandlerUtil.RepeatHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so once permission is granted a later resume reads the
        // location.
        if (!PermissionTool.hasLocationPermission(getActivity())) {
            PermissionTool.requestLocationPermission(getActivity());
        } else {
            getCurrentLocation();
        }
    }


    @Override
    protected void moveLocation() {

        // Rent mode needs a fix; an existing marker is moved rather than a second one being added.
        if (currentLocation != null && isRentMode()) {
            LatLng latLng = new LatLng(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude());

            if (locationMarker != null) {
                locationMarker.setPosition(latLng);
            } else {
                locationMarker = googleMap.addMarker(
                        new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dot))
                                .title("你的位置")
                );
            }
            moveMap(latLng);
        }

        // This check is independent of the branch above, so if both modes were on, the camera
        // would end on the car.
        if (isRunCarMode()) {
            ResponseCarData responseCarData = ResponseCarData.instance();
            if (responseCarData == null) {
                return;
            }

            LatLng latLng = LatLngTools.getLatLng(
                    responseCarData.getEcar().getLatitude(),
                    responseCarData.getEcar().getLongitude()
            );
            // A null result from getLatLng leaves the camera where it is.
            if (latLng == null) {
                return;
            }
            moveMap(latLng);
        }
    }

    protected void moveMap(LatLng latLng) {
        // googleMap is set only in onMapReady, so calls made before the map is ready do nothing.
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_TO_MAP_1000M));
        }
    }

    private void getCurrentLocation() {
        final boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        final boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Location location = null;

        if (!gpsEnabled && !networkEnabled) { //GPS非開啟狀態彈出提示, 如果不去開啟將一直彈出
            // isAdded keeps the dialog from being built when the fragment is not attached to an
            // activity.
            if (isAdded()) {
                SimpleDialog.Description(
                        getActivity(),
                        getString(R.string.app_name),
                        getString(R.string.error_location_provider),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        }
                );
            }
        } else {
            try { //取得位置
                // Both providers share one listener, which unregisters from all of them on its
                // first update.
                if (networkEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            LOCATION_UPDATE_MIN_TIME,
                            LOCATION_UPDATE_MIN_DISTANCE,
                            locationListener
                    );
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                // GPS is read second, so when both providers are on and GPS has a last known
                // value, that is the one kept.
                if (gpsEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            LOCATION_UPDATE_MIN_TIME,
                            LOCATION_UPDATE_MIN_DISTANCE,
                            locationListener
                    );
                    Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (gpsLocation != null) {
                        location = gpsLocation;
                    }
                }
            } catch (SecurityException e) {
                // These location calls throw this exception when permission is missing; the lookup
                // then stops, with location left as read so far.
                e.printStackTrace();
            }
        }


        if (location != null) { //取得位置後並緩存起來後後之後使用.
            currentLocation = location;
            UserModel userModel = new UserModel();
            // Coordinates are saved as strings; for example, latitude 25.05 becomes "25.05".
            userModel.setLatitude(currentLocation.getLatitude() + "");
            userModel.setLongitude(currentLocation.getLongitude() + "");
            userModel.save();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each resume asks for a fix again, so no update is waited for while the screen is away.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Updates only currentLocation; unlike the last-known fix above, this value is not written to
     * UserModel.
     */
    private LocationListener locationListener = new LocationListener() { //取得最新的位置後停止更新

        @Override
        public void onLocationChanged(Location newLocation) {
            if (newLocation != null) {
                currentLocation = newLocation;
                // Removes this listener from every provider it was registered with, so at most one
                // update is taken per getCurrentLocation call.
                locationManager.removeUpdates(locationListener);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Subclass setup, called at the end of onCreateView after the caches exist.
     */
    public abstract void init();
}
