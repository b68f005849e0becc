/*
 * Stand-in for the BLE client library's BluetoothClient (com.dravedex.bluetooth.library, not in
 * the first commit). The radio is the system's default BluetoothAdapter: isBluetoothOpened is
 * its enabled state. The devices are the lock boxes registered with LockBox.install: a search
 * finds each one under its car's plate, a connect gives its GATT profile, and a write of one of
 * its car's commands is answered on its notify characteristic (see LockBox).
 *
 * Like the real library, every answer and event comes later, on the main looper. Codes: 0 is
 * success and -1 failure; connect status listeners hear 0x10 when a link comes up and 0x20 when
 * it goes down; getConnectStatus gives BluetoothProfile.STATE_CONNECTED (2) or
 * STATE_DISCONNECTED (0). One notify subscription is kept per characteristic: a later notify
 * replaces the earlier one, and a disconnect drops it.
 */
package com.dravedex.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravedex.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.dravedex.bluetooth.library.connect.options.BleConnectOptions;
import com.dravedex.bluetooth.library.connect.response.BleConnectResponse;
import com.dravedex.bluetooth.library.connect.response.BleNotifyResponse;
import com.dravedex.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.dravedex.bluetooth.library.connect.response.BleWriteResponse;
import com.dravedex.bluetooth.library.search.SearchRequest;
import com.dravedex.bluetooth.library.search.SearchResult;
import com.dravedex.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {
    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    private static final int STATUS_CONNECTED = 0x10;
    private static final int STATUS_DISCONNECTED = 0x20;

    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final Map<String, BleNotifyResponse> subscriptions = new HashMap<>();
    private SearchResponse searching;

    public BluetoothClient(Context context) {
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void search(SearchRequest request, final SearchResponse response) {
        searching = response;
        if (!isBluetoothOpened()) {
            stopSearch();
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (searching == response) {
                    response.onSearchStarted();
                }
            }
        });
        for (final LockBox box : LockBox.all()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (searching == response) {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        response.onDeviceFounded(new SearchResult(adapter.getRemoteDevice(box.mac), box.plate));
                    }
                }
            });
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searching == response) {
                    searching = null;
                    response.onSearchStopped();
                }
            }
        }, request.getDuration());
    }

    public void stopSearch() {
        final SearchResponse response = searching;
        searching = null;
        if (response != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    response.onSearchCanceled();
                }
            });
        }
    }

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        final LockBox box = LockBox.byMac(mac);
        final boolean reachable = box != null && isBluetoothOpened();
        post(new Runnable() {
            @Override
            public void run() {
                if (!reachable) {
                    response.onResponse(REQUEST_FAILED, null);
                    return;
                }
                if (!box.connected) {
                    box.connected = true;
                    changeStatus(mac, STATUS_CONNECTED);
                }
                response.onResponse(REQUEST_SUCCESS, box.profile());
            }
        });
    }

    public void disconnect(final String mac) {
        final LockBox box = LockBox.byMac(mac);
        post(new Runnable() {
            @Override
            public void run() {
                if (box != null && box.connected) {
                    box.connected = false;
                    subscriptions.remove(key(mac, LockBox.SERVICE, LockBox.NOTIFY));
                    changeStatus(mac, STATUS_DISCONNECTED);
                }
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) {
            listeners = new ArrayList<>();
            statusListeners.put(mac, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public int getConnectStatus(String mac) {
        LockBox box = LockBox.byMac(mac);
        return box != null && box.connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }

    public void write(final String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        final LockBox box = LockBox.byMac(mac);
        final boolean written = box != null && box.connected
                && LockBox.SERVICE.equals(service) && LockBox.WRITE.equals(character);
        post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(written ? REQUEST_SUCCESS : REQUEST_FAILED);
            }
        });
        final byte[] answer = written ? box.answer(value) : null;
        if (answer != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyResponse subscription = subscriptions.get(key(mac, LockBox.SERVICE, LockBox.NOTIFY));
                    if (subscription != null && box.connected) {
                        subscription.onNotify(LockBox.SERVICE, LockBox.NOTIFY, answer);
                    }
                }
            });
        }
    }

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        LockBox box = LockBox.byMac(mac);
        final boolean subscribed = box != null && box.connected
                && LockBox.SERVICE.equals(service) && LockBox.NOTIFY.equals(character);
        if (subscribed) {
            subscriptions.put(key(mac, service, character), response);
        }
        post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(subscribed ? REQUEST_SUCCESS : REQUEST_FAILED);
            }
        });
    }

    public void unnotify(String mac, UUID service, UUID character, final BleUnnotifyResponse response) {
        subscriptions.remove(key(mac, service, character));
        post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(REQUEST_SUCCESS);
            }
        });
    }

    private void changeStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) {
            return;
        }
        for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
            listener.onConnectStatusChanged(mac, status);
        }
    }

    private static String key(String mac, UUID service, UUID character) {
        return mac.toUpperCase() + "/" + service + "/" + character;
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
