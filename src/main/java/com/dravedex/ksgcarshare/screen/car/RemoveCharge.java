/*
 * Fragment for one step of a car order. On view creation it binds the buttons, sets its title,
 * takes the current order from OrderListBean.instance() and sends a carUnlock request for that
 * order number. Its cancel button cancels the order and, when the server's rc check passes, moves
 * to CarMap. Its get-car button moves to CarBleLogin when Bluetooth is on, and otherwise shows a
 * Bluetooth dialog.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

public class RemoveCharge extends BaseAppFragment {
    Unbinder unbinder;
    private ResponseOrderList.OrderListBean listBean;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remove_charge, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("移除充電槍");
        // listBean must be set before setUnlockCarTime and before either click handler runs, since
        // all of them read the order number from it.
        listBean = ResponseOrderList.OrderListBean.instance();
        setUnlockCarTime();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView removes the button listeners, so the view hierarchy
        // no longer calls back into this fragment.
        unbinder.unbind();
    }

    private void setUnlockCarTime() {
        // Uses a plain EasyApiCallback, so this fragment does nothing with the unlock response.
        apiTool.carUnlock(listBean.getOrdernum(), new EasyApiCallback<>());
    }

    private void toBleLogin() {
        // Bluetooth state is checked on each tap. Turning Bluetooth on after seeing the dialog and
        // tapping again moves on.
        if (ClientManager.getClient().isBluetoothOpened())
            ReplaceFragment(new CarBleLogin());
        else
            alert();
    }

    private void cancelGetCar() {
        // Cancels with the current order's number, object number and park start. The loading
        // indicator runs from initial to onComplete of the request.
        CarApiTools.cancelOrder(apiTool, listBean.getOrdernum(), listBean.getobjectnumber(), listBean.getParkstart(), new EasyApiCallback<ResponseParkingNotify>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseParkingNotify apiResponse) {
                // The server's reason is toasted in both cases. Only a passing rc replaces this
                // screen with CarMap; otherwise the user stays here and can try again.
                if (ResponseRcTools.isRcTrue(apiResponse.getRc())) {
                    showToast(apiResponse.getReason());
                    ReplaceFragment(new CarMap());
                } else {
                    showToast(apiResponse.getReason());
                }
            }
        });
    }

    private void alert() {
        SimpleDialog.Description(getActivity(), "藍芽", "尚未收到藍芽訊息，請確認開啟手機藍芽");
    }

    @OnClick({R.id.btCancel, R.id.btGetCar})
    public void onViewClicked(View view) {
        // Chooses the action by the clicked view's id. Any id other than these two does nothing.
        switch (view.getId()) {
            case R.id.btCancel:
                cancelGetCar();
                break;
            case R.id.btGetCar:
                toBleLogin();
                break;
        }
    }
}
