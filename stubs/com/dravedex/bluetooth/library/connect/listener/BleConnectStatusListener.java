/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit):
 * told of a device's link going up (0x10) or down (0x20), as
 * BluetoothClient.registerConnectStatusListener registered it.
 */
package com.dravedex.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
