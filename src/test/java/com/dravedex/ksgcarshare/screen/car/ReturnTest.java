/*
 * Robolectric tests of returning the car. They cover choosing a return station, the rule that a
 * fixed station's car goes back to that station, the distance limit for the stop button, undoing
 * the choice, and a full return through photos and lock to the fee. chooseReturnStation enters
 * return mode and picks a station. until waits for the map's closing mode and close mode to change
 * together. tearDown stops the MapUser that each test creates.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dravedex.ksgcarshare.MapUser;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.screen.user.order.UserOrderDetail;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReturnTest {
    private MapUser user;

    @After
    public void tearDown() {
        user.stop();
    }

    /** Return mode: the car's station chosen on the map and, when the return rules allow it, the closing panel. */
    private CarMap chooseReturnStation(String title, LatLng at) throws Exception {
        final CarMap carMap = user.running();
        user.click(user.view(R.id.runCarView).findViewById(R.id.ivCarStop));
        user.tap(title, at);
        user.click(user.view(R.id.closeCarView).findViewById(R.id.btCloseCar));
        return carMap;
    }

    /**
     * When closing is true, this waits for closing mode on and close mode off; when false, it
     * waits for the reverse. Both flags must match at once.
     */
    private void until(final CarMap carMap, final boolean closing) throws Exception {
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return carMap.isCloseIngMode() == closing && carMap.isCloseMode() != closing;
            }
        });
    }

    /**
     * Taken at the city hall (P002), the car cannot go to Taipei Main. The panel shows a distance
     * of 4.83 and 4 spaces, then an alert naming the city hall, and the map stays in close mode.
     * Choosing the city hall instead leads into closing mode.
     */
    @Test
    public void aFixedStationsCarGoesBackThereAndTheChoiceCanBeUndone() throws Exception {
        // taken at the city hall, a fixed station
        user = MapUser.start(MapUser.CITY_HALL, "P002");
        CarMap carMap = chooseReturnStation("臺北車站", MapUser.TAIPEI_MAIN);
        View close = user.view(R.id.closeCarView);
        assertEquals("4.83", user.text(close, R.id.tvParkDistance));
        assertEquals("4", user.text(close, R.id.tvParkSpace));
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return user.alert() != null && user.alert().isShowing();
            }
        });
        assertEquals(carMap.getString(R.string.fixedParkHint, "臺北市政府"), MapUser.message(user.alert()));
        assertTrue(carMap.isCloseMode());

        user.tap("臺北市政府", MapUser.CITY_HALL);
        user.click(close.findViewById(R.id.btCloseCar));
        until(carMap, true);
        View closing = user.view(R.id.closeIngCarView);
        assertEquals("車輛停妥後請熄火", user.text(closing, R.id.tvParkDistance));

        // the 0.6 km rule: the stop button only within it of the station
        carMap.getLocationMarker().setPosition(new LatLng(MapUser.CITY_HALL.latitude + 0.0055, MapUser.CITY_HALL.longitude));
        // initCloseIngDetail is called directly, so the panel recomputes from the moved marker
        // without waiting for a car report.
        carMap.initCloseIngDetail();
        assertEquals("距離還車站點0.61公里", user.text(closing, R.id.tvParkDistance));
        assertFalse(closing.findViewById(R.id.btStopCar).isShown());
        carMap.getLocationMarker().setPosition(new LatLng(MapUser.CITY_HALL.latitude + 0.0053, MapUser.CITY_HALL.longitude));
        carMap.initCloseIngDetail();
        assertTrue(closing.findViewById(R.id.btStopCar).isShown());

        // The chosen station's marker opens a cancel dialog named after it. Its button returns the
        // map to close mode and hides the closing panel.
        carMap.getGoogleMap().tapMarker(user.marker("臺北市政府"));
        DialogFragment cancel = user.dialog(carMap);
        assertEquals("臺北市政府", user.text(cancel.getDialog().getWindow().getDecorView(), R.id.tvName));
        user.click(cancel.getDialog().findViewById(R.id.btCancelCloseCar));
        until(carMap, false);
        assertFalse(closing.isShown());
    }

    /**
     * A change is requested and left pending, then the car moves to P002 with 5.3. Returning at
     * the city hall passes through photos to CloseLockCar showing 5.3. Locking then opens the
     * unpaid order, with both stations and a fee of NT$ 116.
     */
    @Test
    public void returnsTheCarWithPhotosLocksItAndShowsTheFee() throws Exception {
        user = MapUser.start(MapUser.TAIPEI_MAIN, "P001");
        user.running();
        // a change asked for and called off on the phone is still pending on the server
        Session.Reply<ResponseCarOrderChange> change = new Session.Reply<>();
        user.api().changeCarRequest(ResponseOrderList.OrderListBean.instance().getOrdernum(), "P003", change);
        // rc 0 confirms that the server accepted the change request before the return starts.
        assertEquals("0", change.await().getRc());
        user.session.server.moveCar("EAA-1001", "P002", 5.3);
        CarMap carMap = chooseReturnStation("臺北市政府", MapUser.CITY_HALL);
        // the car is at the station once the next report of it comes
        until(carMap, true);
        final View closing = user.view(R.id.closeIngCarView);
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return closing.findViewById(R.id.btStopCar).isShown();
            }
        });
        user.click(closing.findViewById(R.id.btStopCar));
        user.waitFor(CarCameraUpload.class);
        assertEquals("還車車牌號碼\nEAA-1001", user.text(R.id.tvCarNumber));
        user.photos(4);
        user.click(R.id.btAccept);
        user.waitFor(CloseLockCar.class);
        assertEquals("5.3", user.text(R.id.tvTotalKM));
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ClientManager.isConnect();
            }
        });
        // locked ("LK"), the box logged out ("LO"), the return reported: the order to pay
        user.click(R.id.btLockCar);
        user.waitFor(UserOrderDetail.class);
        assertEquals("未付款", user.text(R.id.tvStatus));
        assertEquals("起始站點：臺北車站\n還車站點：臺北市政府", user.text(R.id.tvPark));
        assertEquals("NT$ 116元", user.text(R.id.tvFee));
    }
}
