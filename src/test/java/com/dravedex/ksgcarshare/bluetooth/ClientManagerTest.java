package com.dravedex.ksgcarshare.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.dravedex.bluetooth.library.LockBox;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.lib.callback.EasyCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The car's lock box over BLE, through ClientManager as the pick-up and return screens drive it:
 * write a command, subscribe, and on the box's answer write the next one. ClientManager and the
 * boxes keep their state for the whole run, so each test has its own car.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientManagerTest {
    private final List<String> replies = new ArrayList<>();

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void pickUpLogsInThenUnlocks() {
        connect("PICK-001", "A1 01", "A1 02", "A1 03", "A1 04");
        run("A101", "LI", "A102", "UL");
        assertEquals(Arrays.asList("OKLI", "OKUL"), replies);
    }

    @Test
    public void returnLocksThenLogsOut() {
        connect("BACK-002", "B2 01", "B2 02", "B2 03", "B2 04");
        run("B203", "LK", "B204", "LO");
        assertEquals(Arrays.asList("OKLK", "OKLO"), replies);
    }

    /** A dropped link: the next command is not sent, the listener hears disconnect, and the remembered box is connected again. */
    @Test
    public void commandAfterDisconnectReconnectsWithoutSending() {
        connect("DROP-003", "C3 01", "C3 02", "C3 03", "C3 04");
        ClientManager.disConnect();
        Idle.now();
        assertFalse(ClientManager.isConnect());

        final boolean[] heard = new boolean[2];
        ClientManager.sendCommand("C301", new BluetoothListener() {
            @Override
            public void onSuccess() {
                heard[0] = true;
            }

            @Override
            public void disconnect() {
                heard[1] = true;
            }
        });
        Idle.now();
        assertFalse(heard[0]);
        assertTrue(heard[1]);
        assertTrue(ClientManager.isConnect());
    }

    /** A reconnect that fails is told as such, and the next command tries again. */
    @Test
    public void aFailedReconnectIsToldAndTriedAgain() {
        connect("FAIL-005", "E5 01", "E5 02", "E5 03", "E5 04");
        ClientManager.disConnect();
        Idle.now();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ClientManager.sendCommand("E501");
        Idle.now();
        assertEquals("無法連接裝置", ShadowToast.getTextOfLatestToast());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClientManager.sendCommand("E501");
        Idle.now();
        assertTrue(ClientManager.isConnect());
    }

    @Test
    public void bluetoothOffFindsNothing() {
        LockBox.install("OFF-004", "D4 01", "D4 02", "D4 03", "D4 04");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        final boolean[] connected = new boolean[1];
        ClientManager.findTargetConnect("OFF-004", new EasyCallback<String>() {
            @Override
            public void callback(String data) {
                connected[0] = true;
            }
        });
        Idle.now();
        assertFalse(connected[0]);
    }

    private void connect(String plate, String login, String unlock, String lock, String logout) {
        LockBox.install(plate, login, unlock, lock, logout);
        final boolean[] connected = new boolean[1];
        ClientManager.findTargetConnect(plate, new EasyCallback<String>() {
            @Override
            public void callback(String data) {
                connected[0] = true;
            }
        });
        Idle.now();
        assertTrue(connected[0]);
        assertTrue(ClientManager.isConnect());
    }

    /** steps: command, the code its answer must hold before the next command is sent, ... */
    private void run(String... steps) {
        send(steps, 0);
        Idle.now();
    }

    private void send(final String[] steps, final int i) {
        ClientManager.sendCommand(steps[i], new BluetoothListener() {
            @Override
            public void onSuccess() {
                ClientManager.notify(new EasyCallback<String>() {
                    @Override
                    public void callback(String reply) {
                        replies.add(reply);
                        if (reply.contains(steps[i + 1]) && i + 2 < steps.length) {
                            send(steps, i + 2);
                        }
                    }
                });
            }
        });
    }
}
