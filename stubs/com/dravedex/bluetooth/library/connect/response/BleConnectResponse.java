/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit):
 * the answer to BluetoothClient.connect: code 0 and the device's GATT profile, or -1 and null.
 */
package com.dravedex.bluetooth.library.connect.response;

import com.dravedex.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
