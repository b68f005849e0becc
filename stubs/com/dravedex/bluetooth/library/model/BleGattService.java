/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit): a
 * GATT service: its UUID and characteristics.
 */
package com.dravedex.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattService {
    private final UUID uuid;
    private final List<BleGattCharacter> characters;

    public BleGattService(UUID uuid, List<BleGattCharacter> characters) {
        this.uuid = uuid;
        this.characters = characters;
    }

    public UUID getUUID() {
        return uuid;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }
}
