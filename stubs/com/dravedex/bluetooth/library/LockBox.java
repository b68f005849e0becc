/*
 * Stand-in for the car's lock box, a BLE device that is not on this machine. BluetoothClient
 * finds, connects, writes and subscribes to boxes registered here.
 *
 * Registering a car (by the code that owns the car, e.g. the backend stand-in when it sets up
 * its cars):
 *
 *     LockBox.install(plate, login, unlock, lock, logout);
 *
 * plate is the name the box advertises (a search finds it under that name); login, unlock, lock
 * and logout are the car's four commands as hex text, spaces allowed (the backend's
 * trackingdevlogin, trackingdevunlock, trackingdevlock and trackingdevlogout). Installing a
 * plate again replaces its commands and keeps its address. Any thread may install.
 *
 * The box: GATT service 0000fff0-0000-1000-8000-00805f9b34fb with a write characteristic fff1
 * and a notify characteristic fff2. A write of one of its car's commands to fff1 is answered on
 * fff2 with the ASCII text "OK" and the command's code: "OKLI" (login), "OKUL" (unlock), "OKLK"
 * (lock), "OKLO" (logout). Any other write is not answered.
 */
package com.dravedex.bluetooth.library;

import com.dravedex.bluetooth.library.model.BleGattCharacter;
import com.dravedex.bluetooth.library.model.BleGattProfile;
import com.dravedex.bluetooth.library.model.BleGattService;
import com.dravedex.bluetooth.library.utils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LockBox {
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    private static final Map<String, LockBox> boxes = new LinkedHashMap<>();

    final String plate;
    final String mac;
    private volatile Map<String, String> codes;
    boolean connected;

    private LockBox(String plate, String mac) {
        this.plate = plate;
        this.mac = mac;
    }

    public static synchronized void install(String plate, String login, String unlock, String lock, String logout) {
        LockBox box = boxes.get(plate);
        if (box == null) {
            int n = boxes.size() + 1;
            box = new LockBox(plate, String.format("C0:4B:00:00:%02X:%02X", (n >> 8) & 0xFF, n & 0xFF));
            boxes.put(plate, box);
        }
        Map<String, String> codes = new HashMap<>();
        put(codes, login, "LI");
        put(codes, unlock, "UL");
        put(codes, lock, "LK");
        put(codes, logout, "LO");
        box.codes = codes;
    }

    static synchronized List<LockBox> all() {
        return new ArrayList<>(boxes.values());
    }

    static synchronized LockBox byMac(String mac) {
        for (LockBox box : boxes.values()) {
            if (box.mac.equalsIgnoreCase(mac)) {
                return box;
            }
        }
        return null;
    }

    BleGattProfile profile() {
        List<BleGattCharacter> characters = Arrays.asList(new BleGattCharacter(WRITE), new BleGattCharacter(NOTIFY));
        return new BleGattProfile(Collections.singletonList(new BleGattService(SERVICE, characters)));
    }

    /** The box's answer on fff2 to a write on fff1, or null when it has none. */
    byte[] answer(byte[] written) {
        String code = codes.get(Arrays.toString(written));
        return code == null ? null : ("OK" + code).getBytes(StandardCharsets.US_ASCII);
    }

    private static void put(Map<String, String> codes, String command, String code) {
        if (command != null && !command.trim().isEmpty()) {
            codes.put(Arrays.toString(ByteUtils.stringToBytes(command.replace(" ", ""))), code);
        }
    }
}
