/*
 * Shows buttons that send lock, unlock, rent and unrent commands to the car over Bluetooth through
 * the static ClientManager methods. On view creation it binds the views, reads the shared
 * CarDevice, starts a connection to the device by name and registers a notify callback. Each tap
 * takes the matching command from CarDevice, strips the spaces and hands it to send. send writes
 * the command only when connected.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.lib.callback.EasyCallback;

public class CarOperating extends BaseAppFragment {


    Unbinder unbinder;

    private CarDevice carDevice;

    @BindView(R.id.ivLock)
    ImageView ivLock;
    @BindView(R.id.ivUnLock)
    ImageView ivUnLock;

    public CarOperating() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_car_operating, container, false);
        // Bound before anything else, because the click wiring and the ivLock and ivUnLock fields
        // depend on it.
        unbinder = ButterKnife.bind(this, view);
        carDevice = CarDevice.instance();
        // Starts connecting as soon as the screen is created, so the first command may already
        // find a connection.
        ClientManager.findTargetConnect(carDevice.getDeviceName());
        setTitle("中途停車");
        setTitleImageResource(0);
        ClientManager.notify(new EasyCallback<String>());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * ivLogin, ivLogout and ivConnect have no fields here. They are only wired for clicks, and the
     * switch picks the action by id.
     */
    @OnClick({R.id.ivLock, R.id.ivUnLock, R.id.ivLogin, R.id.ivLogout, R.id.ivConnect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLock:
                lock();
                break;
            case R.id.ivUnLock:
                unlock();
                break;
            case R.id.ivLogin:
                login();
                break;
            case R.id.ivLogout:
                logout();
                break;
            case R.id.ivConnect:
                ClientManager.findTargetConnect(carDevice.getDeviceName());
                break;
        }
    }

    private void logout() {
        // Spaces are removed from the stored command before sending, for example "AA 01" becomes
        // "AA01".
        String order = carDevice.getUnrentCommand().replace(" ", "");
        send(order);
    }

    private void login() {
        String order = carDevice.getRentCommand().replace(" ", "");
        send(order);
    }

    private void lock() {
        String order = carDevice.getLockCommmand().replace(" ", "");
        send(order);
    }

    private void unlock() {
        String order = carDevice.getUnlocakCommand().replace(" ", "");
        send(order);
    }

    /**
     * A command sent while disconnected is not kept for later. A reconnect starts, the dialog
     * appears, and the user has to tap again once connected.
     */
    private void send(String order) {
        if (ClientManager.isConnect()) {
            ClientManager.sendCommand(order);
        } else {
            ClientManager.findTargetConnect(carDevice.getDeviceName());
            alert();
        }
    }

    private void alert() {
        SimpleDialog.Description(getActivity(), "藍芽", "尚未收到藍芽訊息，請確認開啟手機藍芽");
    }
}
