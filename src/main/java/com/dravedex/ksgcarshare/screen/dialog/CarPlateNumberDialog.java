/*
 * Non-cancelable dialog for a car order. instance puts the order bean into the arguments, initVar
 * reads it back and initView shows its object number. The navigation button fetches the car's
 * detail and hands its coordinates to Google navigation. The send button broadcasts
 * ShowPhotoCameraUpload and closes the dialog. The cancel button cancels the order through the
 * server and, on success, refreshes the user's state and closes.
 */
package com.dravedex.ksgcarshare.screen.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseDialogFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ItemCarDetail;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.LatLngTools;
import com.dravedex.ksgcarshare.tool.LocationUtils;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

public class CarPlateNumberDialog extends BaseDialogFragment {
    /**
     * Argument key under which instance stores the order and initVar reads it back.
     */
    private static final String ResponseCarOrderChangeKey = "ResponseCarOrderChangeKey";
    @BindView(R.id.btNavigation)
    Button btNavigation;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    Unbinder unbinder;
    private ResponseOrderList.OrderListBean orderListBean;

    public static CarPlateNumberDialog instance(ResponseOrderList.OrderListBean orderListBean) {
        CarPlateNumberDialog plateNumberDialog = new CarPlateNumberDialog();
        Bundle bundle = new Bundle();
        // The whole bean goes into the arguments because cancel and navigation need its order
        // number, object number and park start.
        bundle.putSerializable(ResponseCarOrderChangeKey, orderListBean);
        plateNumberDialog.setArguments(bundle);
        return plateNumberDialog;
    }

    @Override
    public void onStart() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Sets the width to 80% of screen width; for example, 1080 px gives 864. Unlike the cancel
        // dialogs, the height is not set here.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().width = (int) (metrics.widthPixels * 0.8);
        }
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            // The feature must be requested before the content is added.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout draw its own shape instead of the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_get_car_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initVar must run before initView, because initView reads the orderListBean that initVar
        // sets.
        initVar();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initVar() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // orderListBean stays null when no arguments were set.
            orderListBean = (ResponseOrderList.OrderListBean) bundle.getSerializable(ResponseCarOrderChangeKey);
        }
    }

    private void initView() {
        setCancelable(false);
        // With no order, the car number text keeps whatever the layout gives it.
        if (orderListBean != null) {
            tvCarNumber.setText(orderListBean.getobjectnumber());
        }
        // The navigation button always shows here.
        btNavigation.setVisibility(View.VISIBLE);
    }

    private void navigation() {
        // Looks up the car by object number and navigates to the coordinates in that response, not
        // to a position stored in the order.
        apiTool.getCarDetail(orderListBean.getobjectnumber(), new EasyApiCallback<ItemCarDetail>() {
            @Override
            public void onCallback(ItemCarDetail itemCarDetail) {
                // Any exception while reading the detail or starting navigation is printed and
                // swallowed. The dialog then stays open with no message to the user.
                try {
                    LocationUtils.GoogleNavigation(getActivity(), LatLngTools.getLatLng(itemCarDetail.getCar().getLatitude(), itemCarDetail.getCar().getLongitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btNavigation, R.id.btSend, R.id.btCancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The nested checks send cancel to cancelGetCar and navigation to navigation(). Send
        // broadcasts and then dismisses. Any other id does nothing.
        if (id != R.id.btCancel) {
            if (id != R.id.btNavigation) {
                if (id == R.id.btSend) {
                    // Send makes no server call; it only broadcasts with the host activity as
                    // context and then closes the dialog.
                    BaseScreenReceiver.sendBroadcast(getActivity(), ReceiverAction.ShowPhotoCameraUpload);
                    dismiss();
                }
            } else {
                navigation();
            }
        } else {
            cancelGetCar();
        }
    }

    private void cancelGetCar() {
        // Cancels with the order's number, object number and park start. The loading indicator
        // runs from initial to onComplete.
        CarApiTools.cancelOrder(apiTool, orderListBean.getOrdernum(), orderListBean.getobjectnumber(), orderListBean.getParkstart(), new EasyApiCallback<ResponseParkingNotify>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseParkingNotify responseParkingNotify) {
                // With a passing rc, the reason is toasted, the user's state is fetched again
                // through UserStateTools, and the dialog closes. With a failing rc, the reason is
                // only toasted and the dialog stays open for another try.
                if (ResponseRcTools.isRcTrue(responseParkingNotify.getRc())) {
                    showToast(responseParkingNotify.getReason());
                    UserStateTools.UserInformationStep(getContext(), apiTool);
                    dismiss();
                    return;
                }
                showToast(responseParkingNotify.getReason());
            }
        });
    }
}
