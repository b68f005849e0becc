/*
 * Fills the rent panel for the selected park and starts a rental from it. The reservation button
 * is shown only for park types other than "一般站點" and opens a reservation dialog for this park. The
 * rent button refuses when no cars are available; otherwise it asks for confirmation and then
 * sends a create-order request. Success hands off to UserStateTools.UserInformationStep with the
 * activity and API helper, and failure shows the server's reason.
 */
package com.dravedex.ksgcarshare.screen.map.controller;

import android.content.DialogInterface;
import android.view.View;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.receiver.action.CommonValue;
import com.dravedex.ksgcarshare.screen.dialog.ReservationCreateDialog;
import com.dravedex.ksgcarshare.screen.map.viewholder.ViewRentHolder;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

public class RentCar extends BaseCar {

    /**
     * Must be set before initRentBottomDetail, which builds its holder on this view without a null
     * check.
     */
    private View rentCar;

    public RentCar(BaseAppActivity activity) {
        super(activity);
    }

    public void setRentCar(View rentCar) {
        this.rentCar = rentCar;
    }

    public void initRentBottomDetail() {
        ViewRentHolder holder = new ViewRentHolder(rentCar);
        // Only "一般站點" hides the reservation button; every other type, such as "固定站點", shows it.
        if (getParkListBean().getParktype().equals("一般站點")) {
            holder.btReservation.setVisibility(View.GONE);
        } else {
            holder.btReservation.setVisibility(View.VISIBLE);
            holder.btReservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the support fragment manager and the shared dialog tag, passing the
                    // park record as it is when clicked.
                    ReservationCreateDialog.instance(getParkListBean()).show(getActivity().getSupportFragmentManager(), CommonValue.DialogFragmentTag);
                }
            });
        }

        holder.tvParkName.setText(getParkListBean().getParkname() + "(" + getParkListBean().getParktype() + ")");
        holder.tvParkAddress.setText(getParkListBean().getAddr());
        holder.tvParkDistance.setText(getParkListBean().getDistance() + "公里");


        holder.btRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The available-car count is checked at click time from the loaded park record. A
                // count of 0 only shows a toast and opens no dialog.
                if (getParkListBean().getAvailcars() == 0) {
                    showToast("無可租用的的車輛");
                    return;
                }
                // The first listener sends the order; the second does nothing beyond the dialog's
                // own closing. The last two arguments are the confirm and cancel labels.
                SimpleDialog.Description(
                        getActivity(),
                        getActivity().getString(R.string.app_name),
                        getActivity().getString(R.string.getCarHint10min),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The park number is read again when the user confirms, not when
                                // the panel was filled.
                                CarApiTools.createOrderRequest(getApiTool(), getParkListBean().getParknum(), new EasyApiCallback<ResponseCarOrderChange>() {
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
                                            // Unlike GetCar, no local order record is saved here;
                                            // the next step is left to UserInformationStep.
                                            UserStateTools.UserInformationStep(getActivity(), getApiTool());
                                        } else {
                                            showToast(response.getReason());
                                        }
                                    }
                                });
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        },
                        "確定取車",
                        "取消"
                );
            }
        });
    }
}
