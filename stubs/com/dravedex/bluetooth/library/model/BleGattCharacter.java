/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit): a
 * GATT characteristic: its UUID.
 */
package com.dravedex.bluetooth.library.model;

import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;

    public BleGattCharacter(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
