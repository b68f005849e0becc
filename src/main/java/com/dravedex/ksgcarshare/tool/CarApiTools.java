/*
 * Static helpers that pass the app's car, order and reservation requests to ApiTool, mostly
 * wrapping the caller's EasyApiCallback so that initial, onCallback and onComplete reach it, and
 * sometimes storing results first. getOrderList saves the first open order as the OrderListBean
 * instance, which changeCarRequest and getOrderDetail then read for their order number, so it has
 * to run before them. getOrderDetail stores the latest car's plate and mileage in Keep, and
 * getCarInfo reads that plate, so the order detail must be fetched before car info. getCarCommand
 * keeps the device commands in CarDevice and reports to no caller.
 */
package com.dravedex.ksgcarshare.tool;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderDetail;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePairInfo;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationList;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

import java.util.ArrayList;

public class CarApiTools {


    /**
     * The wrapper forwards only initial, onCallback and onComplete, so failures are not passed on
     * to the caller's callback through it.
     */
    public static void createOrderRequest(ApiTool apiTool, String parkNum, final EasyApiCallback<ResponseCarOrderChange> callback) {
        apiTool.orderNewCarRequest(parkNum, new EasyApiCallback<ResponseCarOrderChange>() {
            @Override
            public void initial() {
                callback.initial();
            }

            @Override
            public void onCallback(ResponseCarOrderChange responseCarOrderChange) {
                callback.onCallback(responseCarOrderChange);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    public static void cancelOrder(ApiTool apiTool, String orderNum, String plateNum, String parkNum, EasyApiCallback<ResponseParkingNotify> callback) {
        // An empty list goes as the first argument, and the caller's callback is handed over
        // unwrapped, so every callback method reaches it directly.
        apiTool.parkingNotifyClose(new ArrayList<>(), orderNum, plateNum, parkNum, callback);
    }

    public static void createReservationRequest(ApiTool apiTool, String parkNum, String startDay, String startTime, String endDay, String endTime, String remark, EasyApiCallback<ResponseReservationChange> callback) {
        // Day yyyyMMdd and time HHmm make the yyyyMMddHHmm times; the car is returned to the park it
        // is taken from, whose name comes as remark.
        apiTool.createReservation(startDay + startTime, endDay + endTime, parkNum, parkNum, remark, remark, callback);
    }

    public static void getCarInfo(ApiTool apiTool, final EasyApiCallback<ResponseCarData> callback) {
        // The plate comes from Keep, where getOrderDetail stores the latest car of the current
        // order.
        final String carnum = Keep.instance().getPlatenumCurrent();

        apiTool.getCarData(carnum, new EasyApiCallback<ResponseCarData>() {
            @Override
            public void initial() {
                callback.initial();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onCallback(ResponseCarData responseCarData) {
                // Saving before forwarding means the stored car data is already current when the
                // caller's onCallback runs.
                responseCarData.save();
                callback.onCallback(responseCarData);
            }

            // Unlike the other wrappers here, this one also forwards both onFail overloads, for a
            // failed response and for a thrown error.
            @Override
            public void onFail(ResponseCarData responseCarData) {
                callback.onFail(responseCarData);
            }

            @Override
            public void onFail(Throwable t) {
                callback.onFail(t);
            }
        });
    }

    public static void getCarCommand(ApiTool apiTool) {
        // There is no caller callback, so the result is only visible through CarDevice after save.
        apiTool.getPairInfo(new EasyApiCallback<ResponsePairInfo>() {

            @Override
            public void onCallback(ResponsePairInfo responsePairInfo) {
                CarDevice carDevice = CarDevice.instance();

                // Fields map as lock from trackingdevlock, rent from trackingdevlogin, unlock from
                // trackingdevunlock and unrent from trackingdevlogout.
                carDevice.setLockCommmand(responsePairInfo.getTrackingdevlock());
                carDevice.setRentCommand(responsePairInfo.getTrackingdevlogin());
                carDevice.setUnlocakCommand(responsePairInfo.getTrackingdevunlock());
                carDevice.setUnrentCommand(responsePairInfo.getTrackingdevlogout());
                carDevice.save();
            }
        });
    }

    public static void changeCarRequest(ApiTool apiTool, String parkNum, final EasyApiCallback<ResponseCarOrderChange> callback) {
        // The order number is taken from the open order that getOrderList saved, not passed in by
        // the caller.
        String orderNum = ResponseOrderList.OrderListBean.instance().getOrdernum();
        apiTool.changeCarRequest(orderNum, parkNum, new EasyApiCallback<ResponseCarOrderChange>() {
            @Override
            public void onCallback(ResponseCarOrderChange responseCarOrderChange) {
                callback.onCallback(responseCarOrderChange);
            }

            @Override
            public void initial() {
                callback.initial();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    public static void getReservationList(ApiTool apiTool, final EasyApiCallback<ResponseReservationList> callback) {
        apiTool.getReservationList(new EasyApiCallback<ResponseReservationList>() {
            @Override
            public void initial() {
                callback.initial();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onCallback(ResponseReservationList responseReservationList) {
                callback.onCallback(responseReservationList);
            }
        });
    }

    public static void getOrderList(ApiTool apiTool, final EasyApiCallback<ResponseOrderList> callback) {
        apiTool.getOrderList(new EasyApiCallback<ResponseOrderList>() {
            @Override
            public void initial() {
                callback.initial();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onCallback(ResponseOrderList responseOrderList) {
                // The stored order is cleared first, so when the new list has no open order none
                // remains stored.
                ResponseOrderList.OrderListBean.remove();
                if (responseOrderList.getOrderList() != null) {
                    for (int i = 0; i < responseOrderList.getOrderList().size(); i++) {
                        // Only the first entry whose status is "open" is saved; for example, with
                        // entries closed, open, open, index 1 is stored and the loop stops.
                        if (responseOrderList.getOrderList().get(i).getStatus().equals("open")) {
                            // 找到未完成 storage
                            responseOrderList.getOrderList().get(i).save();
                            break;
                        }
                    }
                }
                // The caller gets the full list whether or not an open order was found.
                callback.onCallback(responseOrderList);
            }
        });
    }

    public static void getOrderDetail(ApiTool apiTool, final EasyApiCallback<ResponseOrderDetail> callback) {
        ResponseOrderList.OrderListBean currentOrder = ResponseOrderList.OrderListBean.instance();
        String orderNum = currentOrder.getOrdernum();

        apiTool.getOrderDetail(orderNum, new EasyApiCallback<ResponseOrderDetail>() {
            @Override
            public void initial() {
                callback.initial();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onCallback(ResponseOrderDetail responseOrderDetail) {
                // When the result code does not pass isRcTrue, nothing is stored and the caller's
                // onCallback is not called.
                if (ResponseRcTools.isRcTrue(responseOrderDetail.getRc())) {

                    if (responseOrderDetail.getDetails() != null && !responseOrderDetail.getDetails().isEmpty()) {
                        int size = responseOrderDetail.getDetails().size();
                        Keep keep = Keep.instance();
                        // The last detail entry is taken as the current car; with three details,
                        // index 2 supplies both plate and mileage.
                        keep.setPlatenumCurrent(responseOrderDetail.getDetails().get(size - 1).getObjectnumber());
                        keep.setMileage(responseOrderDetail.getDetails().get(size - 1).getMileage());
                        // update writes the changed plate and mileage back to storage.
                        keep.update();
                    }

                    callback.onCallback(responseOrderDetail);
                }
            }
        });
    }

    public static void cancelChangeCar(ApiTool apiTool, String orderNum, final EasyApiCallback<ResponseCarOrderChange> callback) {
        // Null goes as the second argument, so only the order number identifies the change to
        // cancel.
        apiTool.cancelChangeCarRequest(orderNum, null, new EasyApiCallback<ResponseCarOrderChange>() {
            @Override
            public void initial() {
                callback.initial();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onCallback(ResponseCarOrderChange responseCarOrderChange) {
                callback.onCallback(responseCarOrderChange);
            }
        });
    }
}
