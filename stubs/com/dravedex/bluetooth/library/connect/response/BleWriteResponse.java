/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit):
 * the answer to BluetoothClient.write: code 0 when the value was written, -1 otherwise.
 */
package com.dravedex.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
