/*
 * Drives the return of a car: confirm the engine is off, lock it over Bluetooth, end the rental on
 * the device, then report the parking to the server. onCreateView shows elapsed use time and
 * distance and starts the Bluetooth connection. A button press checks ignition through the
 * car-info API; if it reads "0", the lock command is sent. Each successful send registers a
 * notification callback whose reply picks the next step: "LK" sends the unrent command, and "LO"
 * calls the close API. When the close succeeds, Keep and CarDevice are cleared, Bluetooth
 * disconnects and CarMap is shown.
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

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.bluetooth.BluetoothListener;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.lib.callback.EasyCallback;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CloseLockCar extends BaseAppFragment {
    private static final String CloseLockCarKey = "CloseLockCarKey";
    private static final String CloseLockCarKeyImage = "CloseLockCarKeyImage";
    Unbinder unbinder;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvTotalKM)
    TextView tvTotalKM;
    @BindView(R.id.btLockCar)
    Button btLockCar;
    private RequestOrderChange requestOrderChange = null;
    /**
     * Photo paths passed in by instance() and forwarded unchanged to parkingNotifyClose.
     */
    private ArrayList<String> imagePath;
    private CarDevice carDevice;


    public CloseLockCar() {

    }

    /**
     * Both the photo list and the order request go into the arguments, and initVar reads them back
     * under the same keys.
     */
    public static CloseLockCar instance(ArrayList<String> images, RequestOrderChange requestOrderChange){
        CloseLockCar closeLockCar = new CloseLockCar();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(CloseLockCarKeyImage, images);
        bundle.putSerializable(CloseLockCarKey, requestOrderChange);
        closeLockCar.setArguments(bundle);
        return closeLockCar;
    }



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle){
        // Reuses ChangeLockCar's layout, so the same view ids are bound.
        final View view = layoutInflater.inflate(R.layout.fragment_change_lock_car, viewGroup , false);
        setTitle("還車中");
        unbinder = ButterKnife.bind(this, view);

        ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String currectTime = DateTimeTools.getCurrentTime(simpleDateFormat);
        String duringTime = DateTimeTools.compareDifferentDate(simpleDateFormat, currectTime, orderListBean.getTime1());
        tvUseTime.setText(duringTime);

        ResponseCarData responseCarData = ResponseCarData.instance();
        // ecar may be absent here, in which case the distance text stays as laid out.
        if (responseCarData.getEcar() != null){
            tvTotalKM.setText(responseCarData.getEcar().getDistanceS());
        }


        initVar();
        // The connection is started here so that send() can find it connected when the lock button
        // is pressed; send() starts a reconnect if it is not.
        connectDevice();



        return view;


    }

    private void initVar(){
        carDevice = CarDevice.instance();
        imagePath = new ArrayList<String>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            requestOrderChange = (RequestOrderChange)bundle.getSerializable(CloseLockCarKey);
            // Expects the image list under CloseLockCarKeyImage, as instance() stores it.
            imagePath.addAll(bundle.getStringArrayList(CloseLockCarKeyImage));
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        unbinder.unbind();
        setTitle("");
    }

    @OnClick(R.id.btLockCar)
    public void onViewClicked() {
        checkCarIsStop();
    }

    /**
     * Ignition must read exactly "0" before locking. Any other value shows the stalled hint
     * dialog, and a failed rc shows the server's reason; in neither case is a command sent.
     */
    private void checkCarIsStop(){
        CarApiTools.getCarInfo(apiTool, new EasyApiCallback<ResponseCarData>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseCarData responseCarData) {
                if(ResponseRcTools.isRcTrue(responseCarData.getRc())){
                    if(responseCarData.getEcar().getIgnition().equals("0")){
                        lockCar();
                    }else{
                        SimpleDialog.Description(getActivity(), getString(R.string.app_name), getString(R.string.stalledHint));
                    }
                }else{
                    showToast(responseCarData.getReason());
                }

            }
        });
    }


    private void lockCar() {
        // Spaces are stripped from the stored command before sending; the rent and unrent commands
        // are handled the same way.
        send(carDevice.getLockCommmand().replace(" ",""));
    }

    private void closeCarApi(){
        final String recordNum = Keep.instance().getPlatenumCurrent();
        // recordNum is the current plate from Keep, while ordernum and parknum come from the
        // request passed in, so requestOrderChange must be set.
        apiTool.parkingNotifyClose(imagePath, requestOrderChange.getOrdernum(), recordNum, requestOrderChange.getParknum(), new EasyApiCallback<ResponseParkingNotify>() {
            @Override
            public void initial() {
                Logger.d("apiTool.parkingNotifyClose");
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseParkingNotify responseParkingNotify) {
                if (ResponseRcTools.isRcTrue(responseParkingNotify.getRc())) {
                    // Shared order and device state is cleared only after the server accepts the
                    // close; on a failed rc it is kept and only the reason is shown.
                    Keep.remove();
                    CarDevice.remove();
                    ClientManager.disConnect();
                    ReplaceFragment(new CarMap());
                } else {
                    showToast(responseParkingNotify.getReason());
                }
            }
        });
    }

    private void login() {
        // Sends the rent command with empty callbacks, so its result is not acted on and no
        // notification handler is registered.
        ClientManager.sendCommand(carDevice.getRentCommand().replace(" ", ""), new BluetoothListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });
    }

    private void unRent() {
        send(carDevice.getUnrentCommand().replace(" ",""));
    }

    /**
     * When connected, a successful send registers the notification handler that decides the next
     * step, and a failure asks the user to resend. When not connected, the loading indicator is
     * cleared and a reconnect is started; the command is not queued, so the button must be pressed
     * again.
     */
    private void send(String command) {
        if (ClientManager.isConnect()){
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
        }else{
            cancelLoading();
            connectDevice();
        }
    }

    private void connectDevice() {
        ClientManager.findTargetConnect(carDevice.getDeviceName());
    }

    private void registerNotify() {
        // The reply text decides the step: "LK" is checked before "LO", so a reply containing both
        // leads to unRent only, and any other reply is ignored.
        ClientManager.notify(new EasyCallback<String>() {
            @Override
            public void callback(String response) {
                if (response.contains("LK")) {
                    unRent();
                } else if (response.contains("LO")) {
                    closeCarApi();
                }
            }
        });
    }
}
