/*
 * Robolectric tests of picking up a rented car. They cover the photo step and its minimum of four
 * photos, unlocking through the lock box once Bluetooth is on, cancelling an order not picked up
 * within ten minutes, and uploading photos only while the member's step allows it. The first two
 * tests use a MapUser against the session's server. The last three use a Recorder that answers
 * chosen REST paths with canned JSON; its last method returns a request the app sent on a path,
 * which the assertions read. With no tearDown in this class, each test releases its MapUser or
 * Recorder in a finally block.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;

import com.dravedex.bluetooth.library.LockBox;
import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.MapUser;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Recorder;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.screen.map.CarMap;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PickUpTest {

    /**
     * An order made at P001 makes the reopened map show a plate dialog. Its send button opens the
     * camera screen for EAA-1001. Three photos are refused with a toast, while four photos, accept
     * and a negative answer reach RemoveCharge with step 1.3.2.4.
     */
    @Test
    public void takesAtLeastFourPhotosThenPicksTheCarUp() throws Exception {
        MapUser user = MapUser.start(MapUser.TAIPEI_MAIN);
        try {
            // an order made, not yet picked up: the map shows the car's plate again
            user.api().orderNewCarRequest("P001", new Session.Reply<ResponseCarOrderChange>());
            user.session.open(new CarMap());
            user.click(user.dialog(user.map()).getDialog().findViewById(R.id.btSend));
            user.waitFor(CarCameraUpload.class);
            assertEquals("取車車牌號碼\nEAA-1001", user.text(R.id.tvCarNumber));

            user.photos(3);
            user.click(R.id.btAccept);
            assertEquals("請選擇至少四張照片", ShadowToast.getTextOfLatestToast());
            // With three photos, btOther leaves llOther hidden. After the fourth photo, the same
            // button shows the cameraPhoto4 slot.
            user.click(R.id.btOther);
            assertFalse(user.view(R.id.llOther).isShown());
            user.photos(4);
            user.click(R.id.btOther);
            assertTrue(user.view(R.id.cameraPhoto4).isShown());
            user.click(R.id.btAccept);
            user.answer(DialogInterface.BUTTON_NEGATIVE);
            user.waitFor(RemoveCharge.class);

            // picked up: the car's own commands kept for its lock box
            Session.Reply<ResponseMemberInformation> member = new Session.Reply<>();
            user.api().getMemberInformation(member);
            assertEquals("1.3.2.4", member.await().getMemberdata().getStep());
            assertEquals("EAA-1001", CarDevice.instance().getDeviceName());
            assertTrue(CarDevice.instance().getUnlocakCommand().startsWith("A55A02"));
        } finally {
            user.stop();
        }
    }

    /**
     * With Bluetooth off, the get-car button raises an alert asking for Bluetooth. Once it is on,
     * the button opens CarBleLogin. After the client connects, the unlock button brings the member
     * back to the running map.
     */
    @Test
    public void unlocksTheCarOverItsBoxOnceBluetoothIsOn() throws Exception {
        final MapUser user = MapUser.start(MapUser.TAIPEI_MAIN, "P001");
        try {
            user.running();
            user.session.open(new RemoveCharge());
            // Under Robolectric, the default adapter is simulated, so disable and enable change
            // only that simulated state.
            BluetoothAdapter.getDefaultAdapter().disable();
            user.click(R.id.btGetCar);
            assertEquals("尚未收到藍芽訊息，請確認開啟手機藍芽", MapUser.message(user.alert()));
            BluetoothAdapter.getDefaultAdapter().enable();
            user.click(R.id.btGetCar);
            user.waitFor(CarBleLogin.class);
            user.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return ClientManager.isConnect();
                }
            });
            // logged in ("LI") then unlocked ("UL"): the member drives
            user.click(R.id.btUnlock);
            user.running();
        } finally {
            user.stop();
        }
    }

    @Test
    public void anOrderNotPickedUpInTenMinutesIsCancelled() throws Exception {
        final Recorder recorder = new Recorder();
        try {
            // String.format fills the template from one timestamp: %tY consumes the argument and
            // each %<t reuses it, giving year/month/day hour:minute:second.
            String order = "{\"rc\":\"0\",\"orderList\":[{\"ordernum\":\"O1\",\"status\":\"open\",\"objectnumber\":\"AAA-0001\","
                    + "\"parkstart\":\"P01\",\"time1\":\"\",\"ctime\":\"%tY/%<tm/%<td %<tH:%<tM:%<tS\"}]}";
            recorder.reply("/restful/api/memberDataReq", "{\"rc\":\"0\",\"memberdata\":{\"status\":\"C5\",\"step\":\"1.3.2.4\"}}");
            // Order O1 at P01, with an empty time1, was created 11 * 60000 ms ago, that is eleven
            // minutes, which is past the limit.
            recorder.reply("/restful/api/orderListReq", String.format(order, System.currentTimeMillis() - 11 * 60000L));
            recorder.reply("/restful/api/ecarParkingNotify", "{\"rc\":\"0\",\"reason\":\"訂單已取消\"}");
            // The member is logged in and x-user is set before the activity is built, so
            // MainActivity starts for a logged-in member.
            EasyDB.Login(Session.ID);
            EasyDB.putString("x-user", Session.ID);
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Session.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return recorder.last("/restful/api/ecarParkingNotify") != null;
                }
            });
            // These assertions read the request the app sent, which carries reason close, order O1
            // and station P01. The canned reply's reason is a separate text.
            assertEquals("close", recorder.last("/restful/api/ecarParkingNotify").get("reason").getAsString());
            assertEquals("O1", recorder.last("/restful/api/ecarParkingNotify").get("ordernum").getAsString());
            assertEquals("P01", recorder.last("/restful/api/ecarParkingNotify").get("parknum").getAsString());

            // within the ten minutes the member goes on to take the car
            recorder.reply("/restful/api/orderListReq", String.format(order, System.currentTimeMillis() - 9 * 60000L));
            Session.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return activity.getSupportFragmentManager().findFragmentById(R.id.libContainer) instanceof RemoveCharge;
                }
            });
        } finally {
            recorder.stop();
        }
    }

    @Test
    public void photosGoUpOnlyWhileTheMemberHasACarOrder() throws Exception {
        final Recorder recorder = new Recorder();
        try {
            recorder.reply("/restful/api/memberDataReq", "{\"rc\":\"0\",\"memberdata\":{\"status\":\"C5\",\"step\":\"1.6.1.9\"}}");
            recorder.reply("/ropo-car-api/blob", "{\"status\":200,\"url\":\"http://127.0.0.1/blob/1\"}");
            recorder.reply("/restful/api/ecarPickUpReq", "{\"rc\":\"0\",\"platenum\":\"AAA-0001\"}");
            EasyDB.putString("x-user", Session.ID);
            MapUser user = MapUser.on(Robolectric.buildActivity(MainActivity.class).setup().get());
            // The saved order bean and the RequestOrderChange share ordernum O1. That value is
            // checked later in the pick-up request.
            new Gson().fromJson("{ordernum:'O1',status:'open'}", ResponseOrderList.OrderListBean.class).save();
            RequestOrderChange order = new Gson().fromJson("{ordernum:'O1',ordertype:'open',platenum:'AAA-0001'}", RequestOrderChange.class);
            user.activity.ReplaceFragment(CarCameraUpload.instance(order));
            user.waitFor(CarCameraUpload.class);
            user.photos(4);
            // the order already returned (to be paid): nothing is uploaded
            user.click(R.id.btAccept);
            user.answer(DialogInterface.BUTTON_NEGATIVE);
            // looks counts the polls made after the first member-data request. Requiring more than
            // 30 gives the app room to try an upload before assertNull checks the blob path.
            final int[] looks = {0};
            user.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return recorder.last("/restful/api/memberDataReq") != null && ++looks[0] > 30;
                }
            });
            assertNull(recorder.last("/ropo-car-api/blob"));
            recorder.reply("/restful/api/memberDataReq", "{\"rc\":\"0\",\"memberdata\":{\"status\":\"C5\",\"step\":\"1.3.1.8\"}}");
            user.click(R.id.btAccept);
            user.answer(DialogInterface.BUTTON_NEGATIVE);
            user.waitFor(RemoveCharge.class);
            assertEquals("O1", recorder.last("/restful/api/ecarPickUpReq").get("ordernum").getAsString());
        } finally {
            recorder.stop();
        }
    }

    /**
     * The saved order has a time1 from 30 minutes ago. Unlocking the new car AAA-0002 through an
     * installed LockBox must therefore reach CarMap without any ecarParkingNotify being recorded.
     */
    @Test
    public void theTenMinutesRunOnlyUntilTheOrdersFirstPickUp() throws Exception {
        final Recorder recorder = new Recorder();
        try {
            // a car change half an hour into the order: its new car is unlocked, not the order cancelled
            String halfAnHourAgo = String.format("%tY/%<tm/%<td %<tH:%<tM:%<tS", System.currentTimeMillis() - 30 * 60000L);
            Gson gson = new Gson();
            gson.fromJson("{ordernum:'O1',status:'open',time1:'" + halfAnHourAgo + "',ctime:'" + halfAnHourAgo + "'}", ResponseOrderList.OrderListBean.class).save();
            gson.fromJson("{deviceName:'AAA-0002',rentCommand:'AB 01',unlocakCommand:'AB 02'}", CarDevice.class).save();
            LockBox.install("AAA-0002", "AB01", "AB02", "AB03", "AB04");
            BluetoothAdapter.getDefaultAdapter().enable();
            EasyDB.putString("x-user", Session.ID);
            MapUser user = MapUser.on(Robolectric.buildActivity(MainActivity.class).setup().get());
            user.activity.ReplaceFragment(new CarBleLogin());
            user.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return ClientManager.isConnect();
                }
            });
            user.click(R.id.btUnlock);
            user.waitFor(CarMap.class);
            assertNull(recorder.last("/restful/api/ecarParkingNotify"));
        } finally {
            // ClientManager is used through static methods, so the connection is dropped here
            // before the recorder stops, rather than being left to the next test.
            ClientManager.disConnect();
            recorder.stop();
        }
    }
}
