/*
 * Screen where the member unlocks a rented car over Bluetooth. When the view is built it loads the
 * stored order and CarDevice and starts connecting to the device by name. Pressing unlock first
 * checks whether an order not yet picked up has passed its time limit, and if so it cancels the
 * order through the API. Otherwise it sends the rent command and listens for replies. A reply
 * containing "LI" triggers the unlock command, and one containing "UL" stops notifications and
 * replaces the screen with CarMap.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.bluetooth.BluetoothListener;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.lib.callback.EasyCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CarBleLogin extends BaseAppFragment {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btUnlock)
    Button btUnlock;
    Unbinder unbinder;

    /**
     * Stored order read once in onCreateView; it supplies the creation time, time1 and the values
     * the cancel call sends.
     */
    private ResponseOrderList.OrderListBean listBean;

    /**
     * Supplies the device name to connect to and the command strings sent to it.
     */
    private CarDevice carDevice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_ble_login, container,false);
        unbinder = ButterKnife.bind(this, view);

        listBean = ResponseOrderList.OrderListBean.instance();
        carDevice = CarDevice.instance();

        // Connecting starts as soon as the view is built, so the link may be ready before the
        // member presses unlock.
        ClientManager.findTargetConnect(carDevice.getDeviceName());

        setTitle("車輛解鎖");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setTitle("");
        unbinder.unbind();
    }

    @OnClick(R.id.btUnlock)
    public void onViewClicked() {
        toMap();
    }

    private void toMap(){
        String time = listBean.getCtime();
        // Locale.US keeps parsing of ctime in this pattern independent of the device's locale.
        SimpleDateFormat fz = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        Date date = DateTimeTools.getDate(fz, time);

        // The ten minutes run until the order's first pick-up (time1); the new car of a change
        // is unlocked later in the order.
        if( date != null && "".equals(listBean.getTime1()) ){

            // Once the limit has passed, the order is cancelled instead and no Bluetooth command
            // is sent.
            if( DateTimeTools.isOverCurrentTime(date, 10) ){
                cancelGetCar();
                return;
            }
        }

        // When not connected, this press only shows a toast and starts connecting again. Nothing
        // is queued, so the member must press again once connected.
        if( ClientManager.isConnect() ){
            loginCar();
        } else {
            showToast("連線中");
            ClientManager.findTargetConnect(carDevice.getDeviceName());
        }

    }

    private void cancelGetCar(){
        // Cancels by order number, object number and parking start. The server's reason is shown
        // on both outcomes, and only an rc that ResponseRcTools accepts moves on to CarMap.
        CarApiTools.cancelOrder(apiTool, listBean.getOrdernum(), listBean.getobjectnumber(), listBean.getParkstart(),
                new EasyApiCallback<ResponseParkingNotify>() {
                    @Override
                    public void initial() {
                        showLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }

                    @Override
                    public void onCallback(ResponseParkingNotify result) {
                        if( ResponseRcTools.isRcTrue(result.getRc()) ){
                            showToast(result.getReason());
                            ReplaceFragment(new CarMap());
                        } else {
                            showToast(result.getReason());
                        }
                    }
                });
    }

    private void loginCar(){
        // Spaces are stripped from the stored command, so "AA BB" is sent as "AABB"; unlockCar
        // does the same.
        send(carDevice.getRentCommand().replace(" ",""));
    }

    private void unlockCar(){
        send(carDevice.getUnlocakCommand().replace(" ",""));
    }

    /**
     * If the link has dropped, the loading indicator is cancelled, a reconnect starts and the
     * command is dropped. A failed send only shows a toast and is not retried.
     */
    private void send(String command){
        if( ClientManager.isConnect() ){
            ClientManager.sendCommand(command, new BluetoothListener() {
                @Override
                public void onSuccess() {
                    registerNotify();
                }

                @Override
                public void onFail() {
                    showToast("發送指令失敗，請重新發送");
                }
            });
        } else {
            cancelLoading();
            connectDevice();
        }
    }

    private void connectDevice(){
        ClientManager.findTargetConnect(carDevice.getDeviceName());
    }

    /**
     * Each successful send registers a listener, so a notify is set up after both the rent and the
     * unlock commands. Together they run rent, "LI", unlock, "UL", then the map.
     */
    private void registerNotify(){
        ClientManager.notify(new EasyCallback<String>() {
            @Override
            public void callback(String result) {
                // A reply after the member left the screen is not acted on.
                if( getView() == null ){
                    return;
                }
                // "LI" is checked first, so a reply containing both codes triggers unlock. Replies
                // containing neither are ignored.
                if( result.contains("LI") ){
                    unlockCar();
                } else if( result.contains("UL") ){
                    // Notifications are stopped before leaving the screen; the result code is not
                    // checked.
                    ClientManager.unnotify(new BleUnnotifyResponse() {
                        @Override
                        public void onResponse(int code) {

                        }
                    });
                    ReplaceFragment(new CarMap());
                }
            }
        });
    }
}
