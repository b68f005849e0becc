/*
 * Tests CarCameraUpload, the photo step of changing cars, inside a MainActivity whose requests go
 * to a Recorder. The Recorder answers each path with canned JSON and keeps the requests it
 * receives. changeScreen sets the replies, turns Bluetooth on, installs the lock box and saves the
 * device, Keep and order records. It then opens the screen and waits for both the BLE link and the
 * first photo slot. photos fills the chosen slots by answering each camera intent with a bitmap.
 * The tests check that a full change reaches ChangeLockCar with four uploaded photos reported.
 * They also check that a repeated slot, a failed upload or a running engine stops before
 * ecarParkingNotify.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.app.AlertDialog;

import com.dravedex.bluetooth.library.LockBox;
import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Recorder;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarCameraUploadTest {
    /**
     * The URL that the blob reply returns; each photo in the parking notify must carry it.
     */
    private static final String BLOB = "http://127.0.0.1/blob/1";
    private Recorder recorder;

    @After
    public void tearDown() {
        // ClientManager keeps its link across tests, so it is disconnected here and the looper
        // idled before the recorder stops.
        ClientManager.disConnect();
        Idle.now();
        recorder.stop();
    }

    /** The change's photo screen, the car given up, its lock box in reach, the change accepted. */
    private MainActivity changeScreen(String ignition) throws Exception {
        recorder = new Recorder();
        recorder.reply("/restful/api/memberDataReq", "{\"rc\":\"0\",\"memberdata\":{\"status\":\"C5\",\"step\":\"1.4.1.4\"}}");
        recorder.reply("/ropo-car-api/blob", "{\"status\":200,\"url\":\"" + BLOB + "\"}");
        // ignition "0" lets the change go on, while "1" brings up the stalled-engine hint.
        recorder.reply("/restful/api/ecarDataReq", "{\"rc\":\"0\",\"ecar\":{\"ignition\":\"" + ignition + "\"}}");
        BluetoothAdapter.getDefaultAdapter().enable();
        // The box has commands AA01 to AA04; the saved CarDevice names its third and fourth
        // commands, written with a space, as lockCommmand and unrentCommand.
        LockBox.install("AAA-0001", "AA01", "AA02", "AA03", "AA04");
        Gson gson = new Gson();
        gson.fromJson("{deviceName:'AAA-0001',lockCommmand:'AA 03',unrentCommand:'AA 04'}", CarDevice.class).save();
        // changeStartTimeClose is set to the current time, and parkingtimeout to 15.
        gson.fromJson("{platenumCurrent:'AAA-0001',parkingtimeout:15,changeStartTimeClose:'" + DateTimeTools.getCurrentTime() + "'}", Keep.class).save();
        gson.fromJson("{ordernum:'O1',status:'open',time1:'2024/01/01 10:00:00'}", ResponseOrderList.OrderListBean.class).save();
        RequestOrderChange order = gson.fromJson("{ordernum:'O1',ordertype:'change',platenum:'AAA-0001',parknum:'P02'}", RequestOrderChange.class);
        // The account goes under the literal key "x-user", which the screen's requests send to the
        // recorder.
        EasyDB.putString("x-user", Session.ID);

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.ReplaceFragment(CarCameraUpload.instance(order));
        // Both conditions are needed: the photo views appear before the BLE link has connected.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ClientManager.isConnect() && activity.findViewById(R.id.cameraPhoto0) != null;
            }
        });
        return activity;
    }

    /**
     * Each click should start a camera activity for result; it is answered with RESULT_OK and a
     * 160 by 120 bitmap under "data", and then the looper is idled so the slot takes the photo.
     */
    private static void photos(MainActivity activity, int... slots) {
        for (int slot : slots) {
            activity.findViewById(slot).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, photo);
            Idle.now();
        }
    }

    @Test
    public void changingCarsReportsTheUploadedPhotos() throws Exception {
        final MainActivity activity = changeScreen("0");
        photos(activity, R.id.cameraPhoto0, R.id.cameraPhoto1, R.id.cameraPhoto2, R.id.cameraPhoto3);
        // Accepting uploads the four photos, then locks and hands back the car over BLE before the
        // parking notify is sent.
        activity.findViewById(R.id.btAccept).performClick();
        // photos up, car locked and handed back over BLE, change reported, then the new car's screen
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.getSupportFragmentManager().findFragmentById(R.id.libContainer) instanceof ChangeLockCar;
            }
        });

        // The body of the last request sent to ecarParkingNotify, parsed as JSON.
        JsonObject sent = recorder.last("/restful/api/ecarParkingNotify");
        assertEquals("change", sent.get("reason").getAsString());
        assertEquals("AAA-0001", sent.get("platenum").getAsString());
        assertEquals("P02", sent.get("parknum").getAsString());
        JsonArray photos = sent.getAsJsonArray("photos");
        // All four slots are reported, each with the blob URL under the key "p".
        assertEquals(4, photos.size());
        for (int i = 0; i < photos.size(); i++) {
            assertEquals(BLOB, photos.get(i).getAsJsonObject().get("p").getAsString());
        }
    }

    @Test
    public void aPhotoTakenAgainFillsOneSlot() throws Exception {
        MainActivity activity = changeScreen("0");
        // Taking the photo in slot 0 four times fills only that one slot, so accepting shows the
        // four-photo toast.
        photos(activity, R.id.cameraPhoto0, R.id.cameraPhoto0, R.id.cameraPhoto0, R.id.cameraPhoto0);
        activity.findViewById(R.id.btAccept).performClick();
        assertEquals("請選擇至少四張照片", ShadowToast.getTextOfLatestToast());
        // The check on the photo count comes before any upload is attempted.
        assertEquals(0, recorder.count("/ropo-car-api/blob"));
    }

    @Test
    public void aFailedUploadOrARunningEngineStopsTheChangeAndItsWait() throws Exception {
        final MainActivity activity = changeScreen("1");
        photos(activity, R.id.cameraPhoto0, R.id.cameraPhoto1, R.id.cameraPhoto2, R.id.cameraPhoto3);
        // The blob reply is switched to status 500 before accept is pressed, so the upload fails.
        recorder.reply("/ropo-car-api/blob", "{\"status\":500,\"message\":\"storage full\"}");
        activity.findViewById(R.id.btAccept).performClick();
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "照片上傳失敗，請重新上傳".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the failure, the loading indicator is cleared, and the ecar data request is never
        // made, so the ignition check comes only after the uploads succeed.
        assertFalse(Screen.loading(activity));
        assertNull(recorder.last("/restful/api/ecarDataReq"));

        // sent again: the engine still runs, so the member is asked to stop it
        recorder.reply("/ropo-car-api/blob", "{\"status\":200,\"url\":\"" + BLOB + "\"}");
        activity.findViewById(R.id.btAccept).performClick();
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                AlertDialog stalled = ShadowAlertDialog.getLatestAlertDialog();
                // The check waits for a dialog that is showing and whose message is the
                // stalledHint string.
                return stalled != null && stalled.isShowing() && activity.getString(R.string.stalledHint).equals(shadowOf(stalled).getMessage().toString());
            }
        });
        assertFalse(Screen.loading(activity));
        // A running engine ends the change before any parking notify is sent.
        assertNull(recorder.last("/restful/api/ecarParkingNotify"));
    }
}
