/*
 * Handles the map-ready callback and switches the bottom panels of the car map.
 * onMapReady(GoogleMap) stores the map, sets its gestures and toolbar, then hands off to the
 * subclass hook. Each show method makes exactly one of seven panel views visible and hides the
 * other six, so only one state panel is on screen at a time; hideBottomView hides all seven. The
 * two lookups read the marker caches, keyed by marker id and by park id.
 */
package com.dravedex.ksgcarshare.screen.map.initMap;

import android.view.View;

import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;

/**
 * 1.onMapReady()事件抽象方法, 繼承此Class後必需實作.
 */

public abstract class BaseMapFragment extends BaseMapViewHolderFragment {

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before the hook runs so subclass code in onMapReady() can already use googleMap.
        this.googleMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        // Turns off the map's own toolbar, while all gestures stay on for panning, tilting and
        // zooming.
        uiSettings.setMapToolbarEnabled(false);

        onMapReady();
    }

    /**
     * Every show method touches all seven panels, so a new panel must be added to each of them or
     * it stays visible across states. The panel fields are null before binding and after unbind,
     * so these calls work only while the view exists.
     */
    public void showRentView() {
        closeCarView.setVisibility(View.GONE);
        runCarView.setVisibility(View.GONE);
        getCarView.setVisibility(View.GONE);
        closeIngCarView.setVisibility(View.GONE);
        changeCarView.setVisibility(View.GONE);
        changIngCarView.setVisibility(View.GONE);
        rentCarView.setVisibility(View.VISIBLE);
    }

    public void showGetView() {
        closeCarView.setVisibility(View.GONE);
        runCarView.setVisibility(View.GONE);
        rentCarView.setVisibility(View.GONE);
        closeIngCarView.setVisibility(View.GONE);
        changIngCarView.setVisibility(View.GONE);
        changeCarView.setVisibility(View.GONE);
        getCarView.setVisibility(View.VISIBLE);
    }

    public void showRunCarView() {
        getCarView.setVisibility(View.GONE);
        closeCarView.setVisibility(View.GONE);
        rentCarView.setVisibility(View.GONE);
        changIngCarView.setVisibility(View.GONE);
        closeIngCarView.setVisibility(View.GONE);
        changeCarView.setVisibility(View.GONE);
        runCarView.setVisibility(View.VISIBLE);
    }

    public void showCloseView() {
        getCarView.setVisibility(View.GONE);
        rentCarView.setVisibility(View.GONE);
        changIngCarView.setVisibility(View.GONE);
        runCarView.setVisibility(View.GONE);
        closeIngCarView.setVisibility(View.GONE);
        changeCarView.setVisibility(View.GONE);
        closeCarView.setVisibility(View.VISIBLE);
    }

    public void showCloseIngView() {
        getCarView.setVisibility(View.GONE);
        rentCarView.setVisibility(View.GONE);
        changIngCarView.setVisibility(View.GONE);
        runCarView.setVisibility(View.GONE);
        closeCarView.setVisibility(View.GONE);
        changeCarView.setVisibility(View.GONE);
        closeIngCarView.setVisibility(View.VISIBLE);
    }

    public void showChangeView() {
        getCarView.setVisibility(View.GONE);
        rentCarView.setVisibility(View.GONE);
        changIngCarView.setVisibility(View.GONE);
        runCarView.setVisibility(View.GONE);
        closeCarView.setVisibility(View.GONE);
        closeIngCarView.setVisibility(View.GONE);
        changeCarView.setVisibility(View.VISIBLE);
    }

    public void showChangingView() {
        closeIngCarView.setVisibility(View.GONE);
        getCarView.setVisibility(View.GONE);
        closeCarView.setVisibility(View.GONE);
        rentCarView.setVisibility(View.GONE);
        changeCarView.setVisibility(View.GONE);
        runCarView.setVisibility(View.GONE);
        changIngCarView.setVisibility(View.VISIBLE);
    }

    public void hideBottomView() {
        closeIngCarView.setVisibility(View.GONE);
        getCarView.setVisibility(View.GONE);
        closeCarView.setVisibility(View.GONE);
        rentCarView.setVisibility(View.GONE);
        changIngCarView.setVisibility(View.GONE);
        changeCarView.setVisibility(View.GONE);
        runCarView.setVisibility(View.GONE);
    }

    /**
     * Keyed by the Marker's own id, not the park id; returns null for any marker not stored in
     * existParkHashMap.
     */
    public ResponseParkInfo.ParkListBean getExistPark(Marker marker) {
        if (existParkHashMap.containsKey(marker.getId())) {
            return existParkHashMap.get(marker.getId());
        } else {
            return null;
        }
    }

    /**
     * Keyed by park id; returns null when no marker was stored for that park.
     */
    protected Marker getMarker(String parkId) {
        if (markerMap.containsKey(parkId)) {
            return markerMap.get(parkId);
        } else {
            return null;
        }
    }

    /**
     * Subclass hook, called once the googleMap field is set and its UI settings are applied.
     */
    public abstract void onMapReady();
}
