/*
 * Robolectric tests of a rental while the car is being driven. They cover the dashboard on the
 * map, which updates from the server's car reports, and the car detail screen, whose halfway stop
 * works the lock over Bluetooth. Each test assigns user through MapUser.start, and tearDown stops
 * it.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.view.View;

import com.dravedex.ksgcarshare.MapUser;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.lib.callback.EasyCallback;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrivingTest {
    private MapUser user;

    @After
    public void tearDown() {
        user.stop();
    }

    /**
     * From Banqiao with P003, the dashboard starts at battery 18, distance 0.0 and 0 minutes, with
     * the low-battery box shown in place of the battery row. After moveCar to P001 with 6.5, the
     * distance reads 6.5 and the marker sits at Taipei Main.
     */
    @Test
    public void theDashboardFollowsTheCarEveryFifteenSeconds() throws Exception {
        user = MapUser.start(MapUser.BANQIAO, "P003");
        final CarMap carMap = user.running();
        final View dashboard = user.view(R.id.runCarView);
        assertEquals("18", user.text(dashboard, R.id.tvBattery));
        assertEquals("0.0", user.text(dashboard, R.id.tvDistance));
        assertEquals("0分", user.text(dashboard, R.id.tvUseTime));
        // at 20 % or less the member is asked to change car
        assertTrue(dashboard.findViewById(R.id.flBatteryLow).isShown());
        assertFalse(dashboard.findViewById(R.id.llBattery).isShown());

        user.session.server.moveCar("EAB-2001", "P001", 6.5);
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return user.text(dashboard, R.id.tvDistance).equals("6.5");
            }
        });
        assertEquals(MapUser.TAIPEI_MAIN, carMap.getLocationMarker().getPosition());
        // the map follows the car
        LatLngBounds shown = carMap.getGoogleMap().getProjection().getVisibleRegion().latLngBounds;
        // Only latitude is checked: it must lie strictly between the visible region's southwest
        // and northeast corners.
        assertTrue(shown.southwest.latitude < MapUser.TAIPEI_MAIN.latitude && MapUser.TAIPEI_MAIN.latitude < shown.northeast.latitude);
        // The change button in the low-battery box puts the map straight into change mode.
        user.click(dashboard.findViewById(R.id.btLowChangCar));
        assertTrue(carMap.isChangeMode());
    }

    /**
     * From Taipei Main, the detail screen shows battery 86, a 258.0 km range and no low-battery
     * box. The halfway stop then opens CarOperating, whose lock and unlock icons are answered over
     * Bluetooth. Going back and cancelling brings the map into close mode.
     */
    @Test
    public void showsTheCarsStateAndWorksItsLockOnAHalfwayStop() throws Exception {
        user = MapUser.start(MapUser.TAIPEI_MAIN, "P001");
        user.running();
        user.click(user.view(R.id.runCarView).findViewById(R.id.runCarDetail));
        user.waitFor(CarRunDetail.class);
        assertEquals("86", user.text(R.id.tvBattery));
        assertEquals("258.0公里", user.text(R.id.tvCanDistance));
        assertFalse(user.view(R.id.flBatteryLow).isShown());

        // a halfway stop: the box is found first, then its commands answer
        user.click(R.id.btStopHalfWay);
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ClientManager.isConnect();
            }
        });
        // The first press comes before the client has connected. This second press, made once the
        // client is connected, is the one expected to open CarOperating.
        user.click(R.id.btStopHalfWay);
        user.waitFor(CarOperating.class);
        final List<String> answers = new ArrayList<>();
        // Answers are appended in the order they arrive, so the assertion below also requires lock
        // before unlock.
        ClientManager.notify(new EasyCallback<String>() {
            @Override
            public void callback(String data) {
                answers.add(data);
            }
        });
        user.click(R.id.ivLock);
        user.click(R.id.ivUnLock);
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return answers.size() == 2;
            }
        });
        assertEquals("[OKLK, OKUL]", answers.toString());

        user.activity.onBackPressed();
        user.waitFor(CarRunDetail.class);
        // Cancelling on the detail screen is followed by a wait for close mode, not an immediate
        // check.
        user.click(R.id.btCancelCar);
        final CarMap carMap = user.map();
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return carMap.isCloseMode();
            }
        });
    }
}
