/*
 * Keeps one app-wide BLE client and the state of a single device in static fields. The flow runs
 * from a search by name, to a connect, to resolving the GATT service and characteristics, and then
 * to writing commands or subscribing to notifications. The search connects to the first device
 * whose name matches. A successful connect stores the profile and runs registerUUID, which fills
 * the service, write and notify fields that sendCommand, notify and unnotify read. Extra status
 * listeners added beforehand are registered on each connect and dropped together when the device
 * reports a disconnect.
 */
package com.dravedex.ksgcarshare.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.widget.Toast;

import com.dravedex.bluetooth.library.BluetoothClient;
import com.dravedex.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.dravedex.bluetooth.library.connect.options.BleConnectOptions;
import com.dravedex.bluetooth.library.connect.response.BleConnectResponse;
import com.dravedex.bluetooth.library.connect.response.BleNotifyResponse;
import com.dravedex.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.dravedex.bluetooth.library.connect.response.BleWriteResponse;
import com.dravedex.bluetooth.library.model.BleGattCharacter;
import com.dravedex.bluetooth.library.model.BleGattProfile;
import com.dravedex.bluetooth.library.model.BleGattService;
import com.dravedex.bluetooth.library.search.SearchRequest;
import com.dravedex.bluetooth.library.search.SearchResult;
import com.dravedex.bluetooth.library.search.response.SearchResponse;
import com.dravedex.bluetooth.library.utils.ByteUtils;
import com.dravedex.ksgcarshare.MobileApplication;
import com.dravedex.lib.callback.EasyCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ClientManager {
    /**
     * Created lazily by getClient with the application instance, so it does not depend on any
     * activity.
     */
    private static BluetoothClient mClient;
    /**
     * Extra listeners registered on each connect; created lazily by getClient or
     * addBleConnectStatusListener, and emptied by clearBleConnectStatusListener.
     */
    private static ArrayList<BleConnectStatusListener> bleConnectStatusListeners;
    /**
     * The device chosen by the last search; disConnect, isConnect and writes use its address, and
     * it is not cleared on disconnect.
     */
    private static BluetoothDevice bluetoothDevice;
    /**
     * Set only after a successful connect; while it is null, sendCommand treats the device as
     * disconnected.
     */
    private static BleGattProfile bleGattProfile;
    /**
     * These three handles are set only when registerUUID finds a match, so a profile without a
     * match leaves the earlier values in place.
     */
    private static BleGattService bleGattService;
    private static BleGattCharacter bleGattCharacter;
    private static BleGattCharacter bleGattCharacterNotify;

    /**
     * Double-checked locking on the class guards creation of the client; the list check outside
     * the lock means later code can iterate the listeners without a null check.
     */
    public static BluetoothClient getClient() {
        if (mClient == null) {
            synchronized (ClientManager.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(MobileApplication.getInstance());
                }
            }
        }
        if(bleConnectStatusListeners == null){
            bleConnectStatusListeners = new ArrayList<>();
        }
        return mClient;
    }

    public static void addBleConnectStatusListener(BleConnectStatusListener bleConnectStatusListener){
        if(bleConnectStatusListeners == null){
            bleConnectStatusListeners = new ArrayList<>();
        }

        // Duplicates are not skipped, so a listener added twice is registered twice on the next
        // connect.
        bleConnectStatusListeners.add(bleConnectStatusListener);
    }

    public static void clearBleConnectStatusListener(){
        // Requires a remembered device and an existing list, because both are dereferenced without
        // checks.
        for(int i=0;i<bleConnectStatusListeners.size();i++){
            getClient().unregisterConnectStatusListener(bluetoothDevice.getAddress(),bleConnectStatusListeners.get(i));
        }
        bleConnectStatusListeners.clear();
    }

    /**
     * Registered on every connect; on status 32 it drops all extra listeners and then itself, so
     * each new connect starts from a fresh set.
     */
    private static BleConnectStatusListener bleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 32: disconnected
            if (status == 32) {
                clearBleConnectStatusListener();
                getClient().unregisterConnectStatusListener(mac, this);
            }
        }
    };

    /**
     * Overload whose callback ignores both success and failure.
     */
    public static void findTargetConnect(String name){
        findTargetConnect(name, new EasyCallback<String>() {
            @Override
            public void callback(String data) { }

            @Override
            public void onFail() { }
        });
    }

    public static void findTargetConnect(String name, EasyCallback<String> easyCallback){
        // With Bluetooth off, no search runs and the callback is never invoked.
        if (!getClient().isBluetoothOpened()) {
            toast("請開啟藍芽，以進行連接");
            return;
        }

        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000)
                .build();

        getClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                toast("尋找裝置中");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // Advertisements without a name are skipped; this also keeps the equals call below
                // from running on null.
                if(device.getName() == null){
                    return;
                }

                // The match is exact and case-sensitive. The scan is stopped before connecting, so
                // the first match wins.
                if (device.getName().equals(name)) {
                    getClient().stopSearch();
                    connectDevice(device,easyCallback);
                    toast("連接裝置中");
                }
            }

            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }

    /**
     * Remembers the device before connecting, so later writes, status checks and disconnects all
     * address it.
     */
    private static void connectDevice(SearchResult result, EasyCallback<String> callback) {
        bluetoothDevice = result.device;
        connect(bluetoothDevice.getAddress(), callback);
    }

    private static void connect(String mac, EasyCallback<String> easyCallback) {
        // Catches callers that arrive without a remembered device; the callback gets onFail.
        if (bluetoothDevice == null) {
            toast("無法連接裝置");
            easyCallback.onFail();
            return;
        }
        // Listeners are registered before the connect call so they see its status changes.
        getClient().registerConnectStatusListener(mac, bleConnectStatusListener);

        for(int i=0;i<bleConnectStatusListeners.size();i++){
            getClient().registerConnectStatusListener(mac, bleConnectStatusListeners.get(i));
        }

        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)   // 连接如果失败重试3次
                .setConnectTimeout(30000)   // 连接超时30s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(20000)  // 发现服务超时20s
                .build();

        getClient().connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // 0: request success. A failed connect keeps the last profile, so a later command
                // connects again; on success the profile is stored and the UUIDs are resolved
                // before the callback runs, so sendCommand can write right away.
                if (code != 0) {
                    toast("無法連接裝置");
                    easyCallback.onFail();
                    return;
                }
                bleGattProfile = data;
                registerUUID();

                easyCallback.callback("");
                toast("連接裝置完成");
            }
        });
    }

    /**
     * Does nothing when no device was ever found; the remembered device and profile stay set for
     * later commands.
     */
    public static void disConnect() {
        if (bluetoothDevice != null) {
            getClient().disconnect(bluetoothDevice.getAddress());
        }
    }

    /**
     * Connected only when the client reports STATE_CONNECTED for the remembered device.
     */
    public static boolean isConnect(){
        if(bluetoothDevice == null){
            return false;
        }

        int status = getClient().getConnectStatus(bluetoothDevice.getAddress());
        return status == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Overload that reports results to the no-op BluetoothListener.
     */
    public static void sendCommand(String uuidStr) {
        sendCommand(uuidStr, new BluetoothListener());
    }

    /**
     * uuidStr is the payload here: ByteUtils.stringToBytes converts it, and the result is the
     * value written to the characteristic.
     */
    public static void sendCommand(String uuidStr, BluetoothListener bluetoothListener) {
        // No profile means no connect has ever succeeded; the listener hears disconnect and no
        // reconnect is tried.
        if (bleGattProfile == null) {
            toast("已經斷線，等在自動連接中");
            bluetoothListener.disconnect();
            return;
        }

        // On a dropped link the listener hears disconnect and a reconnect to the remembered device
        // starts; this command is not sent again afterward.
        if(!isConnect()){
            bluetoothListener.disconnect();
            toast("已經斷線，等在自動連接中");
            connect(bluetoothDevice.getAddress(), new EasyCallback<String>());
            return;
        }

        // Resolves the handles late when the connect succeeded but the service or write
        // characteristic was not found at that time.
        if(getBleGattService() == null || getBleGattCharacter() == null) {
            registerUUID();
        }

        // If the profile still has no match after resolving, the command is dropped and the
        // listener gets no callback.
        if(getBleGattService() == null || getBleGattCharacter() == null){
            toast("未找到藍芽提供的服務請重試");

            registerUUID();
            return;
        }

        // Code 0 from the write maps to onSuccess, and any other code maps to onFail.
        getClient().write(bluetoothDevice.getAddress(),
                getBleGattService().getUUID(),
                getBleGattCharacter().getUuid(),
                ByteUtils.stringToBytes(uuidStr), new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        // 0: request success
                        if (code == 0) {
                            bluetoothListener.onSuccess();
                        }else{
                            bluetoothListener.onFail();
                        }
                    }
                });
    }

    /**
     * Default substrings: fff0 selects the service, fff1 the write characteristic and fff2 the
     * notify characteristic.
     */
    public static void registerUUID(){
        registerUUID("fff0","fff1","fff2");
    }

    /**
     * Matches by substring of the full UUID string; for example, "fff1" matches
     * 0000fff1-0000-1000-8000-00805f9b34fb. When several services or characteristics match, the
     * last one in profile order wins, because each match overwrites the field.
     */
    public static void registerUUID(String writeServiceUUID,String writeUUID,String notifyUUID){
        // Copies the field into a local, so the null check and the loop read the same profile.
        BleGattProfile profile = bleGattProfile;
        if(profile == null){
            return;
        }

        List<BleGattService> bleGattServices = profile.getServices();
        // The loop variables shadow the static fields of the same names, so only the setters
        // update shared state.
        for(BleGattService bleGattService: bleGattServices){
            if(bleGattService.getUUID().toString().contains(writeServiceUUID)){
                setBleGattService(bleGattService);
                List<BleGattCharacter> bleGattCharacters = bleGattService.getCharacters();
                for(BleGattCharacter bleGattCharacter: bleGattCharacters){
                    if(bleGattCharacter.getUuid().toString().contains(writeUUID)){
                        setBleGattCharacter(bleGattCharacter);
                    }

                    // The write and notify tests are independent, so one characteristic can fill
                    // both fields.
                    if(bleGattCharacter.getUuid().toString().contains(notifyUUID)){
                        setBleGattCharacterNotify(bleGattCharacter);
                    }
                }
            }
        }
    }

    /**
     * Without a resolved service and notify characteristic it tries to resolve them and returns
     * without subscribing; the caller must call again to subscribe.
     */
    public static void notify(EasyCallback<String> easyCallback) {
        if(getBleGattService() == null || getBleGattCharacterNotify() == null){
            toast("未找到藍芽提供的服務請重試");

            registerUUID();
            return;
        }

        getClient().notify(bluetoothDevice.getAddress(),
                getBleGattService().getUUID(),
                getBleGattCharacterNotify().getUuid(),
                new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        // Decodes with the platform default charset and upper-cases the text, so a
                        // payload "ok:1" reaches the test as "OK:1"; payloads without OK are
                        // dropped.
                        String data = new String(value).toUpperCase();
                        if(data.contains("OK")) {
                            // With a null callback, matching notifications are consumed without
                            // effect.
                            if(easyCallback != null)
                                easyCallback.callback(data);
                        }
                    }

                    @Override
                    public void onResponse(int code) {
                    }
                });
    }

    /**
     * Has the same precondition as notify; the response object goes straight to the client.
     */
    public static void unnotify(BleUnnotifyResponse unnotifyRsp) {
        if(getBleGattService() == null || getBleGattCharacterNotify() == null){
            toast("未找到藍芽提供的服務請重試");

            registerUUID();
            return;
        }

        getClient().unnotify(bluetoothDevice.getAddress(),
                getBleGattService().getUUID(),
                getBleGattCharacterNotify().getUuid(),
                unnotifyRsp);
    }

    /**
     * Uses the application instance, so no activity reference is needed.
     */
    private static void toast(String msg){
        Toast.makeText(MobileApplication.getInstance(), msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns each byte into two upper-case hex digits; for example, {0x0A, (byte)0xFF} gives
     * "0AFF". Null input gives null, and an empty array gives "".
     */
    public static String byteArrayToHexStr(byte[] byteArray) {
        if (byteArray == null){
            return null;
        }

        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[byteArray.length * 2];
        for (int j = 0; j < byteArray.length; j++) {
            // Masking with 0xFF maps negative bytes into 0–255; for example, (byte)0xFF becomes
            // 255, which splits into indexes 15 and 15 ("FF").
            int v = byteArray[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static BleGattService getBleGattService() {
        return bleGattService;
    }

    public static void setBleGattService(BleGattService bleGattService) {
        ClientManager.bleGattService = bleGattService;
    }

    public static BleGattCharacter getBleGattCharacter() {
        return bleGattCharacter;
    }

    public static void setBleGattCharacter(BleGattCharacter bleGattCharacter) {
        ClientManager.bleGattCharacter = bleGattCharacter;
    }

    public static BleGattCharacter getBleGattCharacterNotify() {
        return bleGattCharacterNotify;
    }

    public static void setBleGattCharacterNotify(BleGattCharacter bleGattCharacterNotify) {
        ClientManager.bleGattCharacterNotify = bleGattCharacterNotify;
    }
}
