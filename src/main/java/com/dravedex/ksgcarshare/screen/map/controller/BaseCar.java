/*
 * Shared base for the map-screen controllers: it holds the host activity, the map, the API helper,
 * the selected park record and the target marker, and forwards toast and loading-indicator calls
 * to the activity. Only the activity is fixed at construction. The map, API helper, park record
 * and marker stay null until their setters run, so those setters must be called before any
 * subclass method that reads them through the getters.
 */
package com.dravedex.ksgcarshare.screen.map.controller;

import android.app.FragmentManager;
import android.widget.Toast;

import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.google.android.gms.maps.model.Marker;

public class BaseCar {
    private CarMap carMap;
    private BaseAppActivity activity;
    private ApiTool apiTool;
    private ResponseParkInfo.ParkListBean parkListBean;
    private Marker targetMarker;

    public void setCarMap(CarMap carMap) {
        this.carMap = carMap;
    }

    protected CarMap getCarMap() {
        return carMap;
    }

    public BaseCar(BaseAppActivity activity) {
        this.activity = activity;
    }

    public BaseAppActivity getActivity() {
        return activity;
    }

    /**
     * Returns the framework fragment manager of the activity, not the support one that RentCar
     * uses for its dialog.
     */
    public FragmentManager getFragmentManager() {
        return activity.getFragmentManager();
    }

    public void setApiTool(ApiTool apiTool) {
        this.apiTool = apiTool;
    }

    public ApiTool getApiTool() {
        return apiTool;
    }

    public void setParkListBean(ResponseParkInfo.ParkListBean parkListBean) {
        this.parkListBean = parkListBean;
    }

    public ResponseParkInfo.ParkListBean getParkListBean() {
        return parkListBean;
    }

    /**
     * Subclasses pass the server's failure reason here, and the long duration keeps it on screen
     * longer.
     */
    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public void showLoading() {
        getActivity().showLoading();
    }

    public void cancelLoading() {
        getActivity().cancelLoading();
    }

    public Marker getTargetMarker() {
        return targetMarker;
    }

    public void setTargetMarker(Marker targetMarker) {
        this.targetMarker = targetMarker;
    }
}
