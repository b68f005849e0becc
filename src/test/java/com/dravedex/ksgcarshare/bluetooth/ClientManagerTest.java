package com.dravedex.ksgcarshare.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.dravedex.bluetooth.library.LockBox;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.lib.callback.EasyCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ClientManagerTest {
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        ClientManager.disConnect();
        Idle.now();
    }

    private void connect() throws Exception {
        ClientManager.findTargetConnect("TST-0001");
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ClientManager.isConnect();
            }
        });
    }

    private void send(String command, final int answers) throws Exception {
        ClientManager.sendCommand(command);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return heard.size() == answers;
            }
        });
    }

    @Test
    public void findsTheBoxByPlateAndHearsItsAnswers() throws Exception {
        LockBox.install("TST-0002", "BB 01", "BB 02", "BB 03", "BB 04");
        LockBox.install("TST-0001", "AA 01", "AA 02", "AA 03", "AA 04");
        ClientManager.findTargetConnect("TST-0001");
        assertEquals("請開啟藍芽，以進行連接", ShadowToast.getTextOfLatestToast());
        BluetoothAdapter.getDefaultAdapter().enable();
        connect();
        assertEquals("連接裝置完成", ShadowToast.getTextOfLatestToast());

        ClientManager.notify(new EasyCallback<String>() {
            @Override
            public void callback(String data) {
                heard.add(data);
            }
        });
        send("AA01", 1);
        send("AA03", 2);
        // another car's command is not answered
        send("BB02", 2);
        send("AA04", 3);
        assertEquals("[OKLI, OKLK, OKLO]", heard.toString());

        // the link lost: the command is dropped and the box found again
        ClientManager.disConnect();
        Idle.now();
        assertFalse(ClientManager.isConnect());
        ClientManager.sendCommand("AA02");
        assertEquals("已經斷線，等在自動連接中", ShadowToast.getTextOfLatestToast());
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ClientManager.isConnect();
            }
        });
        assertEquals(3, heard.size());
    }
}
