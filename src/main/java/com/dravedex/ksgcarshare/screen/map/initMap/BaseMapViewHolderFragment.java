/*
 * Picks a map marker icon for the current mode, using either a fixed drawable resource or a bitmap
 * rendered from a freshly inflated custom_marker layout with a count label. The short overloads
 * pass null for the missing marker or bean into the four-argument version. That version checks the
 * modes in a fixed order, and within some modes it gives the location, changing or close-park
 * marker its own icon. Rendered icons go through getViewMarkerHolder, set the image and count,
 * then hand the root view to MapTools.makeMakerBitmap.
 */
package com.dravedex.ksgcarshare.screen.map.initMap;

import android.graphics.Bitmap;
import android.view.View;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.screen.map.viewholder.ViewMarkerHolder;
import com.dravedex.ksgcarshare.tool.MapTools;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.orhanobut.logger.Logger;

public abstract class BaseMapViewHolderFragment extends BaseMapInitialViewFragment {

    /**
     * The missing argument is filled with null, but rent and get modes dereference the bean, so in
     * those modes the bean is required.
     */
    public BitmapDescriptor generateMakerIcon(){
        return generateMakerIcon(null, null);
    }

    public BitmapDescriptor generateMakerIcon(Marker marker){
        return generateMakerIcon(marker, null);
    }

    public BitmapDescriptor generateMakerIcon(ResponseParkInfo.ParkListBean bean){
        return generateMakerIcon(null, bean);
    }

    /**
     * 產生mapMarker
     */
    public BitmapDescriptor generateMakerIcon(Marker marker, ResponseParkInfo.ParkListBean bean) {

        // Modes are tested in this order. A mode matching none of them falls through to the plain
        // ic_maker icon at the end.
        if (isRentMode()) {
            return BitmapDescriptorFactory.fromBitmap(createRentMaker(bean));
        } else if (isGetMode()) {
            // Looks up a reservation by the park's number; bean must be non-null here. If park
            // "A1" has an entry, the icon becomes the get marker with no count; otherwise it is
            // the rent marker showing available cars.
            if (reservationListHashMap.get(bean.getParknum()) != null) {
                return BitmapDescriptorFactory.fromBitmap(createGetMaker());
            } else {
                return BitmapDescriptorFactory.fromBitmap(createRentMaker(bean));
            }

        } else if (isRunCarMode()) {
            // In run-car, change, changing and close modes the location marker gets the
            // car-location icon. A null marker never matches.
            if (marker != null && marker.equals(locationMarker)) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker_car_location);
            } else {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker);
            }

        } else if (isChangeMode()) {
            if (marker != null && marker.equals(locationMarker)) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker_car_location);
            } else {
                return BitmapDescriptorFactory.fromBitmap(createChangeMaker(bean));
            }

        } else if (isChangingMode()) {
            if (marker != null && marker.equals(locationMarker)) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker_car_location);
            } else if (marker != null && changingMarker.equals(marker)){
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker_changing);
            } else {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker_change);
            }

        } else if (isCloseMode()) {
            if (marker != null && marker.equals(locationMarker)) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker_car_location);
            } else {
                return BitmapDescriptorFactory.fromBitmap(createCloseMaker(bean));
            }

        } else if (isCloseIngMode()) {
            // closeParkMarker is checked for null first, so an unset closeParkMarker or a null
            // marker falls through to the rendered close marker.
            if (closeParkMarker != null && closeParkMarker.equals(marker)) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker_close);
            } else {

                return BitmapDescriptorFactory.fromBitmap(createCloseMaker(bean));
            }

        } else {
            return BitmapDescriptorFactory.fromResource(R.drawable.ic_maker);
        }
    }


    /**
     * Renders the count bubble with the bean's available cars, or "0" when no bean is given.
     */
    private Bitmap createChangeMaker(ResponseParkInfo.ParkListBean bean) {
        final int res = R.drawable.ic_maker_rent;
        ViewMarkerHolder viewMarkerHolder = getViewMarkerHolder();
        viewMarkerHolder.ivMarker.setImageResource(res);
        viewMarkerHolder.tvParkCarCount.setVisibility(View.VISIBLE);
        if (bean != null) {
            viewMarkerHolder.tvParkCarCount.setText(bean.getAvailcars() + "");
        } else {
            viewMarkerHolder.tvParkCarCount.setText("0");
        }
        return MapTools.makeMakerBitmap(viewMarkerHolder.view);
    }

    /**
     * Same rendered bubble, but the count shows available lots instead of available cars, and "0"
     * when bean is null.
     */
    private Bitmap createCloseMaker(ResponseParkInfo.ParkListBean bean) {
        final int res = R.drawable.ic_maker_rent;
        ViewMarkerHolder viewMarkerHolder = getViewMarkerHolder();
        viewMarkerHolder.ivMarker.setImageResource(res);
        viewMarkerHolder.tvParkCarCount.setVisibility(View.VISIBLE);
        if (bean == null) {
            Logger.d("create success");
        } else {
            Logger.d("create fail");
        }
        if (bean != null) {
            viewMarkerHolder.tvParkCarCount.setText(bean.getAvaillots() + "");
        } else {
            viewMarkerHolder.tvParkCarCount.setText("0");
        }
        return MapTools.makeMakerBitmap(viewMarkerHolder.view);
    }

    private Bitmap createRentMaker(ResponseParkInfo.ParkListBean bean) {
        final int res = R.drawable.ic_maker_rent;
        ViewMarkerHolder viewMarkerHolder = getViewMarkerHolder();
        viewMarkerHolder.ivMarker.setImageResource(res);
        viewMarkerHolder.tvParkCarCount.setVisibility(View.VISIBLE);
        // bean must be non-null here. Concatenating turns a numeric count into text (5 becomes
        // "5"), so it is not passed to setText(int), which would read a number as a resource ID.
        viewMarkerHolder.tvParkCarCount.setText(bean.getAvailcars() + "");
        return MapTools.makeMakerBitmap(viewMarkerHolder.view);
    }

    protected Bitmap createGetMaker() {
        final int res = R.drawable.ic_maker_get;
        ViewMarkerHolder viewMarkerHolder = getViewMarkerHolder();
        viewMarkerHolder.ivMarker.setImageResource(res);
        // The count label is hidden, so the get marker shows only its icon.
        viewMarkerHolder.tvParkCarCount.setVisibility(View.GONE);
        return MapTools.makeMakerBitmap(viewMarkerHolder.view);
    }

    /**
     * Inflates a new custom_marker layout with no parent on every call, so each icon renders from
     * its own view. getActivity() must return a context, so the fragment must be attached.
     */
    protected ViewMarkerHolder getViewMarkerHolder() {
        View view = View.inflate(getActivity(), R.layout.custom_marker, null);
        return new ViewMarkerHolder(view);
    }
}
