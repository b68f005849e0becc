/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit): a
 * connected device's GATT profile: its services.
 */
package com.dravedex.bluetooth.library.model;

import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
