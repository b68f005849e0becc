/*
 * Result callbacks for a Bluetooth write: success, failure, or a lost connection reported before
 * any write is attempted.
 */
package com.dravedex.ksgcarshare.bluetooth;

public interface iBluetoothListener {
    void onSuccess();

    void onFail();

    void disconnect();
}
