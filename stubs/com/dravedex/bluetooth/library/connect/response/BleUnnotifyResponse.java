/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit):
 * the answer to BluetoothClient.unnotify (code 0).
 */
package com.dravedex.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {
    void onResponse(int code);
}
