/*
 * Forwards app broadcasts to a screen. The constructor registers the receiver with the given
 * context for all thirteen ReceiverAction names. onReceive then passes each action and its intent
 * to the IScreenUpdateReceiver. The owner must call onDestroy once to unregister. sendBroadcast
 * sends a bare action that every live instance will pass on.
 */
package com.dravedex.ksgcarshare.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dravedex.ksgcarshare.baseInterface.IScreenUpdateReceiver;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;

public class BaseScreenReceiver extends BroadcastReceiver {

    /**
     * Kept so onDestroy unregisters from the same context that onCreate registered with.
     */
    private Context context;

    private IScreenUpdateReceiver screenUpdate;


    public static BaseScreenReceiver instance(Context context, IScreenUpdateReceiver screenUpdate){
        return new BaseScreenReceiver(context, screenUpdate);
    }

    /**
     * Registration happens here, so a receiver is live as soon as it is built, with no separate
     * start call.
     */
    public BaseScreenReceiver(Context context, IScreenUpdateReceiver screenUpdate){
        this.context = context;
        this.screenUpdate = screenUpdate;
        onCreate();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions thrown by the screen callback are caught and printed, so one failing update
        // does not escape onReceive.
        try {
            String action = intent.getAction();
            screenUpdate.onReceiver(action, intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverAction.UserInformation);
        intentFilter.addAction(ReceiverAction.CancelChangeMarker);
        intentFilter.addAction(ReceiverAction.ShowPhotoCameraUpload);
        intentFilter.addAction(ReceiverAction.UserStepUpdate);
        intentFilter.addAction(ReceiverAction.UserStatusUpdate);
        intentFilter.addAction(ReceiverAction.CancelCloseMarker);
        intentFilter.addAction(ReceiverAction.ShowGetCarDialog);
        intentFilter.addAction(ReceiverAction.BluetoothScanDevice);
        intentFilter.addAction(ReceiverAction.BluetoothConnectDevice);
        intentFilter.addAction(ReceiverAction.BluetoothSendMessage);
        intentFilter.addAction(ReceiverAction.DetailToCancelCar);
        intentFilter.addAction(ReceiverAction.DetailToChangeCar);
        intentFilter.addAction(ReceiverAction.FinishActivity);
        context.registerReceiver(this, intentFilter);
    }

    /**
     * Android throws IllegalArgumentException if this receiver is not registered, so a second
     * call, or a call before onCreate, fails.
     */
    public void onDestroy(){
        context.unregisterReceiver(this);
    }

    /**
     * The intent carries only the action and no extras, so receivers learn nothing but the action
     * name.
     */
    public static void sendBroadcast(Context context, String action){
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
}
