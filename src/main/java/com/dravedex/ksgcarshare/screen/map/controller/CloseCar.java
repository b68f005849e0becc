/*
 * Drives returning the car on the map. initCloseCarBottomDetail shows the distance and free spaces
 * for the target park. Its return button looks up the order's start park by name and lets
 * setClosing decide whether returning here is allowed. A start park of type "固定站點" only accepts a
 * return at that same park; returning elsewhere shows a dialog naming the start park. When the
 * return is allowed, the map enters closing mode and then calls initCloseIngDetail, which offers
 * the stop button within 0.6 of the return marker and otherwise the remaining distance.
 */
package com.dravedex.ksgcarshare.screen.map.controller;

import android.view.View;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.screen.car.CarCameraUpload;
import com.dravedex.ksgcarshare.screen.map.viewholder.ViewCloseCarHolder;
import com.dravedex.ksgcarshare.screen.map.viewholder.ViewCloseIngCarHolder;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.LatLngTools;
import com.dravedex.ksgcarshare.tool.LocationUtils;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CloseCar extends BaseCar {
    private View closeCarView;
    private View closeIngCarView;

    public CloseCar(BaseAppActivity activity) {
        super(activity);
    }

    public void initCloseCarBottomDetail() {
        ViewCloseCarHolder holder = new ViewCloseCarHolder(closeCarView);
        // The location marker and the target marker must both be set. The distance is shown as the
        // raw double, e.g. "1.234567", with no rounding.
        double distance = LatLngTools.getDistance(getCarMap().getLocationMarker().getPosition(), getTargetMarker().getPosition());
        String distanceText = "" + distance;
        holder.tvParkDistance.setText(distanceText);
        // Appending "" passes the free-lot count to setText as text.
        holder.tvParkSpace.setText(getParkListBean().getAvaillots()+"");

        holder.btCloseCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start park name and number are read from the shared order instance when the
                // button is clicked. The lookup is by name, and the number is kept to pick the
                // matching park from the results.
                ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
                String parkStartName = orderListBean.getParkstartname();
                Logger.d("parkStartName:" + parkStartName);
                final String parkStartNumber = orderListBean.getParkstart();
                getApiTool().getParkInfo("", parkStartName, null,
                        new EasyApiCallback<ResponseParkInfo>() {
                            @Override
                            public void initial() {
                                showLoading();
                            }

                            @Override
                            public void onComplete() {
                                cancelLoading();
                            }

                            @Override
                            public void onCallback(ResponseParkInfo response) {
                                if (ResponseRcTools.isRcTrue(response.getRc())) {
                                    // A result counts only if both its number equals the order's
                                    // start park and its type is "固定站點", and the first such match
                                    // ends the search. For example, if P01 is returned as "一般站點",
                                    // nothing matches and the return is unrestricted.
                                    for (int i = 0; i < response.getParkList().size(); i++) {
                                        String parkNumber = response.getParkList().get(i).getParknum();
                                        String parkType = response.getParkList().get(i).getParktype();
                                        if (parkStartNumber.equals(parkNumber) && parkType.equals("固定站點")) {
                                            setClosing(parkType);
                                            return;
                                        }
                                    }
                                    // No fixed-station match, including an empty list, means the
                                    // return may go ahead at any park.
                                    setClosing("");
                                } else {
                                    // A failed rc shows the server's reason.
                                    showToast(response.getReason());
                                }
                            }
                        });
            }
        });
    }

    /**
     * A "固定站點" type requires the selected park's number to equal the order's start park. For
     * example, start P01 and target P02 shows the hint dialog and stops, while target P01
     * continues. Any other type skips the check.
     */
    private void setClosing(String parkType) {
        if (parkType.equals("固定站點")) {
            ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
            ResponseParkInfo.ParkListBean parkListBean = getParkListBean();
            String parkStartName = orderListBean.getParkstartname();
            if (!orderListBean.getParkstart().equals(parkListBean.getParknum())) {
                SimpleDialog.Description(getActivity(), getActivity().getString(R.string.app_name),
                        String.format(getActivity().getString(R.string.fixedParkHint), parkStartName));
                return;
            }
        }
        // The order matters: closing mode and the close marker are set before the icon is
        // regenerated from that marker. The bottom panel is hidden and the closing details are
        // filled before the closing view is shown.
        getCarMap().setCloseIngMode();
        getCarMap().setCloseParkMarker(getTargetMarker());
        getCarMap().getCloseParkMarker().setIcon(getCarMap().generateMakerIcon(getCarMap().getCloseParkMarker()));
        getCarMap().hideBottomView();
        getCarMap().initCloseIngDetail();
        getCarMap().showCloseIngView();
    }

    public void initCloseIngDetail() {
        ViewCloseIngCarHolder holder = new ViewCloseIngCarHolder(getCloseIngCarView());
        ResponseCarData carData = ResponseCarData.instance();
        // Measured from the close marker set in setClosing, so this must run after that marker
        // exists.
        double distance = LatLngTools.getDistance(getCarMap().getCloseParkMarker().getPosition(), getCarMap().getLocationMarker().getPosition());
        // Within 0.6 the battery row is hidden and the stop button appears. Beyond it the button
        // is hidden and the distance text replaces it.
        if (distance <= 0.6) {
            holder.tvParkDistance.setText("車輛停妥後請熄火");

            holder.llBattery.setVisibility(View.GONE);
            holder.btStopCar.setVisibility(View.VISIBLE);
            holder.btStopCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the change flow but with order type "close". The park is resolved
                    // from the close marker at click time.
                    ResponseOrderList.OrderListBean orderData = ResponseOrderList.OrderListBean.instance();
                    ResponseParkInfo.ParkListBean existPark = getCarMap().getExistPark(getCarMap().getCloseParkMarker());
                    RequestOrderChange requestOrderChange = new RequestOrderChange();
                    requestOrderChange.setOrdertype("close");
                    requestOrderChange.setOrdernum(orderData.getOrdernum());
                    requestOrderChange.setPlatenum(orderData.getobjectnumber());
                    requestOrderChange.setParknum(existPark.getParknum());
                    getActivity().AddFragment(CarCameraUpload.instance(requestOrderChange));
                }
            });
        } else {
            // For example, a distance of 1.2 reads "距離還車站點1.2公里".
            holder.tvParkDistance.setText("距離還車站點" + distance + "公里");
            holder.llBattery.setVisibility(View.VISIBLE);
            holder.btStopCar.setVisibility(View.GONE);
        }


        holder.btNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationUtils.GoogleNavigation(getActivity(), getCarMap().getCloseParkMarker().getPosition());
            }
        });
        // Total distance and battery come from the shared car data instance, in both distance
        // branches.
        holder.tvTotalKM.setText(carData.getEcar().getDistanceS());
        holder.tvBattery.setText(carData.getEcar().getSoc());
        holder.btNavigation.setVisibility(View.VISIBLE);
        ResponseOrderList.OrderListBean orderData = ResponseOrderList.OrderListBean.instance();
        // Elapsed use time from the order's time1 to now, both in the yyyy/MM/dd HH:mm:ss pattern
        // with Locale.US.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String useTime = DateTimeTools.compareDifferentDate(simpleDateFormat, DateTimeTools.getCurrentTime(simpleDateFormat), orderData.getTime1());
        holder.tvUseTime.setText(useTime);


    }


    public View getCloseIngCarView() {
        return closeIngCarView;
    }

    public void setCloseIngCarView(View closeIngCarView) {
        this.closeIngCarView = closeIngCarView;
    }


    public View getCloseCarView() {
        return closeCarView;
    }

    public void setCloseCarView(View closeCarView) {
        this.closeCarView = closeCarView;
    }
}
