/*
 * Shows the pick-up panel for the selected park and creates an order there. initGetBottomDetail
 * fills the park name with its type, the distance and the address. Its button sends a create-order
 * request for that park. On success, a local order record with the plate, order number and start
 * park is saved, and a broadcast asks the screen to show the pick-up dialog; on failure the
 * server's reason is toasted.
 */
package com.dravedex.ksgcarshare.screen.map.controller;

import android.view.View;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.screen.map.viewholder.ViewGetCarHolder;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

public class GetCar extends BaseCar {
    private View getCarView;

    public GetCar(BaseAppActivity activity) {
        super(activity);
    }

    public void setGetCarView(View getCarView) {
        this.getCarView = getCarView;
    }

    public void initGetBottomDetail() {
        // Without a view nothing is bound and no error is raised, so a later call after
        // setGetCarView can still fill the panel.
        if (getCarView == null) {
            return;
        }
        ViewGetCarHolder holder = new ViewGetCarHolder(getCarView);
        // The type is shown in brackets after the name, e.g. "Park A(固定站點)".
        holder.tvParkName.setText(getParkListBean().getParkname() + "(" + getParkListBean().getParktype() + ")");
        holder.tvParkDistance.setText(getParkListBean().getDistance() + "公里");
        holder.tvParkAddress.setText(getParkListBean().getAddr());
        holder.btGetCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The park record is read at click time, so a setParkListBean call made after
                // binding changes which park is ordered.
                orderCarChangeRequest(getParkListBean());
            }
        });
    }

    /**
     * The park is captured as final so the success callback saves the same park number that was
     * sent in the request.
     */
    private void orderCarChangeRequest(final ResponseParkInfo.ParkListBean parkListBean) {
        CarApiTools.createOrderRequest(getApiTool(), parkListBean.getParknum(), new EasyApiCallback<ResponseCarOrderChange>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseCarOrderChange response) {
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    // A new record, not the shared instance, is filled with only the plate, order
                    // number and start park before save().
                    ResponseOrderList.OrderListBean orderLocalData = new ResponseOrderList.OrderListBean();
                    orderLocalData.setobjectnumber(response.getPlatenum1());
                    orderLocalData.setOrdernum(response.getOrdernum());
                    orderLocalData.setParkstart(parkListBean.getParknum());
                    orderLocalData.save();
                    // The pick-up dialog is requested by broadcast, only after the order record
                    // has been saved.
                    BaseScreenReceiver.sendBroadcast(getActivity(), ReceiverAction.ShowGetCarDialog);
                } else {
                    showToast(response.getReason());
                }
            }
        });
    }
}
