/*
 * Drives changing the car in two steps on the map screen. Step 2 binds the stop button of the
 * change-car view to a change request for the selected park. On success it stores the change start
 * time, both timeouts and the new plate in the shared Keep instance, switches the map into
 * changing mode and hands the response to the map's initChangingCarBottomDetail. Step 3 fills the
 * changing view from the distance between the changing marker and the user. Both views must be set
 * through their setters before the steps run.
 */
package com.dravedex.ksgcarshare.screen.map.controller;

import android.view.View;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.screen.car.CarCameraUpload;
import com.dravedex.ksgcarshare.screen.map.viewholder.ViewChangeCarHolder;
import com.dravedex.ksgcarshare.screen.map.viewholder.ViewChangingCarHolder;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.LatLngTools;
import com.dravedex.ksgcarshare.tool.LocationUtils;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 換車功能
 *
 */

public class ChangeCar extends BaseCar {

    /**
     * View for step 2; changIngCarView is the view for step 3.
     */
    private View changeCarView;
    private View changIngCarView;

    public ChangeCar(BaseAppActivity activity) {
        super(activity);

    }

    /**
     * 停放於還車站型換車 step 2
     */
    public void initChangeCarBottomDetail() {
        // A new holder is built on every call, and setOnClickListener replaces any listener bound
        // by an earlier call.
        ViewChangeCarHolder holder = new ViewChangeCarHolder(getChangeCarView());

        holder.btStopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The park number comes from the park record set on the base, read when the button
                // is clicked.
                CarApiTools.changeCarRequest(getApiTool(), getParkListBean().getParknum(), new EasyApiCallback<ResponseCarOrderChange>() {
                    @Override
                    public void initial() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onCallback(ResponseCarOrderChange response) {
                        // All four values are set on the shared Keep instance before a single
                        // save() call, so they are stored together before the map changes mode.
                        if (ResponseRcTools.isRcTrue(response.getRc())) {
                            Keep keep = Keep.instance();
                            keep.setChangeStartTimeClose(DateTimeTools.getCurrentTime());
                            keep.setParkingtimeout(response.getParkingtimeout());
                            keep.setPickuptimeout(response.getPickuptimeout());
                            keep.setPlatenumNew(response.getPlatenum2());
                            keep.save();

                            // The map switches to the changing view and mode first, then takes the
                            // target marker as the changing marker. initChangingCarBottomDetail
                            // needs that marker to measure distance, so it runs last.
                            getCarMap().showChangingView();
                            getCarMap().setChangingMode();
                            getCarMap().setChangingMarker(getTargetMarker());
                            getCarMap().initChangingCarBottomDetail(response);
                        } else {
                            // A failed rc leaves the map as it was and only shows the server's
                            // reason.
                            showToast(response.getReason());
                        }
                    }
                });
            }
        });
    }

    /**
     * 停放於還車站型換車 step 3
     */
    public void initChangingCarBottomDetail(ResponseCarOrderChange response) {
        ViewChangingCarHolder holder = new ViewChangingCarHolder(getChangIngCarView());
        ResponseCarData carData = ResponseCarData.instance();

        // Both the changing marker and the location marker must already exist on the map, or
        // getPosition has nothing to read.
        double distance = LatLngTools.getDistance(getCarMap().getChangingMarker().getPosition(), getCarMap().getLocationMarker().getPosition());


        // 0.6 is in the unit LatLngTools.getDistance returns, which CloseCar labels as kilometres.
        // For example, 0.45 shows the stop button and hides the distance row, while 1.2 shows the
        // parking timeout and the distance row instead.
        if (distance <= 0.6) {
            holder.tvChangeTime.setText("車輛停妥後請熄火");
            holder.llDistance.setVisibility(View.GONE);
            holder.btStopCar.setVisibility(View.VISIBLE);
            holder.btStopCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a "change" order request from the shared order data (order number,
                    // plate) and the park found under the changing marker, then opens the photo
                    // upload screen with it.
                    ResponseOrderList.OrderListBean orderData = ResponseOrderList.OrderListBean.instance();
                    ResponseParkInfo.ParkListBean existPark = getCarMap().getExistPark(getCarMap().getChangingMarker());
                    RequestOrderChange requestOrderChange = new RequestOrderChange();
                    requestOrderChange.setOrdernum(orderData.getOrdernum());
                    requestOrderChange.setOrdertype("change");
                    requestOrderChange.setPlatenum(orderData.getobjectnumber());
                    requestOrderChange.setParknum(existPark.getParknum());
                    getActivity().AddFragment(CarCameraUpload.instance(requestOrderChange));
                }
            });
        } else {
            // Shows the parking timeout returned by the change request, followed by the minute
            // suffix.
            holder.tvChangeTime.setText(response.getParkingtimeout() + "分");
            holder.llDistance.setVisibility(View.VISIBLE);
            holder.btStopCar.setVisibility(View.GONE);
        }


        // Navigation is bound and shown in both distance branches. It always targets the changing
        // marker's position as read at click time.
        holder.btNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationUtils.GoogleNavigation(getActivity(), getCarMap().getChangingMarker().getPosition());
            }
        });
        holder.btNavigation.setVisibility(View.VISIBLE);

        // Battery level comes from the shared car data instance.
        holder.tvBattery.setText(carData.getEcar().getSoc());
        ResponseOrderList.OrderListBean orderData = ResponseOrderList.OrderListBean.instance();
        // The current time is formatted with the same yyyy/MM/dd HH:mm:ss pattern that
        // compareDifferentDate uses for the order's time1. Locale.US keeps the digits and
        // separators fixed whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String useTime = DateTimeTools.compareDifferentDate(simpleDateFormat, DateTimeTools.getCurrentTime(simpleDateFormat), orderData.getTime1());
        holder.tvUseTime.setText(useTime);
    }

    public View getChangeCarView() {
        return changeCarView;
    }

    public void setChangeCarView(View changeCarView) {
        this.changeCarView = changeCarView;
    }

    public View getChangIngCarView() {
        return changIngCarView;
    }

    public void setChangIngCarView(View changIngCarView) {
        this.changIngCarView = changIngCarView;
    }
}
