/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit): a
 * device a search found: the device and the name it advertises (null when it advertises none).
 */
package com.dravedex.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    private final String name;

    public SearchResult(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
