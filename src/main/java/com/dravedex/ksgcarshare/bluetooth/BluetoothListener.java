/*
 * Implements every iBluetoothListener callback as a no-op; ClientManager uses it as the default
 * for sendCommand, and subclasses can override only the callbacks they need.
 */
package com.dravedex.ksgcarshare.bluetooth;

public class BluetoothListener implements iBluetoothListener {
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void disconnect() {

    }
}
