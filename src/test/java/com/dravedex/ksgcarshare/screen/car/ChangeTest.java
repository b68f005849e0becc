/*
 * Robolectric tests of the car-change flow, driven through a MapUser helper. A running rental asks
 * to swap cars at another station, then either cancels the swap or completes it, and a restarted
 * app resumes a swap that is already pending. Each test creates its own MapUser and stores it in
 * the user field, and tearDown stops it. The requestChange and step helpers work on that field.
 * The step helper reads the member's step from the server so that each stage of the order can be
 * checked against the screens shown.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dravedex.ksgcarshare.MapUser;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangeTest {
    /**
     * Assigned by each test through MapUser.start and shared with requestChange, step and
     * tearDown.
     */
    private MapUser user;

    @After
    public void tearDown() {
        user.stop();
    }

    private String step() throws Exception {
        Session.Reply<ResponseMemberInformation> member = new Session.Reply<>();
        user.api().getMemberInformation(member);
        return member.await().getMemberdata().getStep();
    }

    /** Change mode, a station chosen and asked for: the map waits for the car there. */
    private View requestChange(final CarMap carMap, String title, LatLng at) throws Exception {
        // The change icon is clicked only when the map is not already in change mode. On the
        // second call after a cancellation, the map is already in that mode, so the icon is not
        // clicked again.
        if (!carMap.isChangeMode()) user.click(user.view(R.id.runCarView).findViewById(R.id.ivCarChange));
        user.tap(title, at);
        user.click(user.view(R.id.changeCarView).findViewById(R.id.btStopCar));
        // The changing panel is returned only after the map reports changing mode, not straight
        // after the stop button is clicked.
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return carMap.isChangingMode();
            }
        });
        return user.view(R.id.changIngCarView);
    }

    /**
     * Starts at Taipei Main with P001 and asks for a change at Banqiao. It checks the 30-minute
     * countdown, the hidden stop button and step 1.4.1.4. It then cancels through the Banqiao
     * marker and asks again for the city hall, with the step still 1.4.1.4.
     */
    @Test
    public void asksForAChangeAndCancelsIt() throws Exception {
        user = MapUser.start(MapUser.TAIPEI_MAIN, "P001");
        CarMap carMap = user.running();
        View changing = requestChange(carMap, "板橋車站", MapUser.BANQIAO);
        assertEquals("30分", user.text(changing, R.id.tvChangeTime));
        assertFalse(changing.findViewById(R.id.btStopCar).isShown());
        assertEquals("1.4.1.4", step());

        // Tapping the requested station's marker opens the cancel dialog. Its button puts the map
        // back into change mode.
        carMap.getGoogleMap().tapMarker(user.marker("板橋車站"));
        DialogFragment cancel = user.dialog(carMap);
        assertEquals("取消換車", user.text(cancel.getDialog().getWindow().getDecorView(), R.id.btCancelCloseCar));
        user.click(cancel.getDialog().findViewById(R.id.btCancelCloseCar));
        assertTrue(carMap.isChangeMode());
        // another station can be asked for: the server lets the first new car go
        requestChange(carMap, "臺北市政府", MapUser.CITY_HALL);
        assertEquals("1.4.1.4", step());
    }

    /**
     * Moves the old car EAA-1001 to P003 with moveCar, waits for the stop button and stops the
     * car. The camera screen counts down from 29 minutes. Four photos are then taken and the lock
     * screen shows step 1.4.1.16. Locking leads to ChangeGetCar for the new car EAB-2001.
     */
    @Test
    public void parksTheOldCarAtTheChosenStation() throws Exception {
        user = MapUser.start(MapUser.TAIPEI_MAIN, "P001");
        final View changing = requestChange(user.running(), "板橋車站", MapUser.BANQIAO);
        // driven there: the next report of the car offers the stop
        user.session.server.moveCar("EAA-1001", "P003", 6.6);
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return changing.findViewById(R.id.btStopCar).isShown();
            }
        });
        assertEquals("車輛停妥後請熄火", user.text(changing, R.id.tvChangeTime));
        user.click(changing.findViewById(R.id.btStopCar));
        user.waitFor(CarCameraUpload.class);
        assertEquals("還車車牌號碼\nEAA-1001", user.text(R.id.tvCarNumber));
        assertTrue(user.text(R.id.tvCountDownTime).startsWith("剩餘:29:"));
        // The Bluetooth client connection is awaited after the camera screen appears and before
        // the photos are taken and accepted.
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ClientManager.isConnect();
            }
        });
        user.photos(4);
        user.click(R.id.btAccept);
        user.waitFor(ChangeLockCar.class);
        assertEquals("1.4.1.16", step());
        user.click(R.id.btLockCar);
        user.waitFor(ChangeGetCar.class);
        assertEquals("EAB-2001", user.text(R.id.tvPlatNumber));
    }

    /**
     * Simulates a restart in the middle of a change. The change request and the parking notice go
     * straight to the server, a Keep record is saved, and a new CarMap replaces the screen, which
     * must lead to ChangeGetCar.
     */
    @Test
    public void goesToTheNewCarAndPicksItUpInTime() throws Exception {
        // the old car parked at its station for a change (as the map and the photo screen ask),
        // then the app started again
        user = MapUser.start(MapUser.TAIPEI_MAIN, "P001");
        user.running();
        // The order number comes from the saved order-list bean, so the direct API calls act on
        // the order the map is showing.
        String order = ResponseOrderList.OrderListBean.instance().getOrdernum();
        user.api().changeCarRequest(order, "P001", new Session.Reply<>());
        Session.Reply<ResponseParkingNotify> parked = new Session.Reply<>();
        user.api().parkingNotifyChange(new ArrayList<String>(), order, "EAA-1001", "P001", parked);
        // Only the parking-notice reply is awaited before the Keep record is saved and the map is
        // rebuilt.
        parked.await();
        // The pick-up timeout of 15 starts at the current time. A few seconds later, the countdown
        // reads 14:xx, which is why the assertions below expect 14: and later 剩餘:14:.
        new Gson().fromJson("{platenumNew:'EAA-1002',pickuptimeout:15,changeStartTimeGet:'" + DateTimeTools.getCurrentTime() + "'}", Keep.class).save();
        user.activity.ReplaceFragment(new CarMap());

        user.waitFor(ChangeGetCar.class);
        assertEquals("EAA-1002", user.text(R.id.tvPlatNumber));
        assertTrue(user.text(R.id.tvCountDownTime).startsWith("14:"));
        user.installNavigation();
        user.click(R.id.btNavigation);
        assertEquals("google.navigation:q=25.047924,121.517081", user.navigation());

        user.click(R.id.btGet);
        user.waitFor(CarCameraUpload.class);
        assertEquals("取車車牌號碼\nEAA-1002", user.text(R.id.tvCarNumber));
        assertTrue(user.text(R.id.tvCountDownTime).startsWith("剩餘:14:"));
        user.photos(4);
        user.click(R.id.btAccept);
        // The negative button answers the dialog raised by accept. The pick-up then ends on
        // RemoveCharge, with the stored device switched to EAA-1002 and step 1.3.2.4.
        user.answer(DialogInterface.BUTTON_NEGATIVE);
        user.waitFor(RemoveCharge.class);
        assertEquals("EAA-1002", CarDevice.instance().getDeviceName());
        assertEquals("1.3.2.4", step());
    }
}
