/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit): a
 * subscription to a characteristic's notifications (onNotify) and the answer to subscribing (code 0
 * or -1).
 */
package com.dravedex.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
