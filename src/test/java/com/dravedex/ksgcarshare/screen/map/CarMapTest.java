/*
 * Drives the car map through a simulated member: browsing stations, locating the member by the
 * network provider, renting, reserving and picking up a car, settling a half-done car change, and
 * polling a running car's state. Each test starts a MapUser at a fixed point, acts on the map and
 * its bottom panels, and tearDown stops the user the test last assigned. Waits on the camera, on
 * server replies and on mode changes go through until with a condition. polls advances the main
 * looper's clock and counts the car-state requests a Recorder has seen.
 */
package com.dravedex.ksgcarshare.screen.map;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.MapUser;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Recorder;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationChange;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.screen.parkList.ParkList;
import com.dravedex.ksgcarshare.screen.user.order.UserOrderDetail;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarMapTest {
    /**
     * The simulated member of the running test; each test sets it and tearDown stops it.
     */
    private MapUser user;

    @After
    public void tearDown() {
        user.stop();
    }

    /**
     * True only when the point lies strictly inside the camera's visible bounds, so a point
     * exactly on an edge counts as not shown.
     */
    private static boolean shows(GoogleMap map, double lat, double lng) {
        LatLngBounds b = map.getProjection().getVisibleRegion().latLngBounds;
        return lat > b.southwest.latitude && lat < b.northeast.latitude && lng > b.southwest.longitude && lng < b.northeast.longitude;
    }

    @Test
    public void browsesTheStationsAroundTheMember() throws Exception {
        user = MapUser.start(MapUser.TAIPEI_MAIN);
        CarMap carMap = user.map();
        final GoogleMap map = carMap.getGoogleMap();
        // the station here, with its free cars; another part of town once the map is dragged there
        assertEquals(2, carMap.getExistPark(user.marker("臺北車站")).getAvailcars());
        user.tap("臺北市政府", MapUser.CITY_HALL);
        View rent = user.view(R.id.rentCarView);
        assertEquals("臺北市政府(固定站點)", user.text(rent, R.id.tvParkName));
        // 4.83 km is the distance from the member's start at Taipei Main to City Hall; the second
        // test relies on the same figure.
        assertEquals("4.83公里", user.text(rent, R.id.tvParkDistance));
        user.click(R.id.flLocation);
        // The check is repeated through until rather than asserted right after the click, since
        // the camera's move to the member is not awaited by click.
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shows(map, MapUser.TAIPEI_MAIN.latitude, MapUser.TAIPEI_MAIN.longitude);
            }
        });
        // A tap on the map itself, not on a marker, closes the rent panel.
        map.tapMap(MapUser.TAIPEI_MAIN);
        assertTrue(!rent.isShown());

        // the search bar opens the list of stations found by name
        user.click(user.activity.findViewById(R.id.my_search));
        // The SearchView is looked up across the whole window's view tree rather than by id.
        SearchView search = MapUser.find(user.activity.getWindow().getDecorView(), SearchView.class);
        // The second argument submits the query, which is what opens ParkList.
        search.setQuery("板橋", true);
        user.waitFor(ParkList.class);
    }

    @Test
    public void findsTheMemberByTheNetworkAloneAndStopsListeningWhenLeft() throws Exception {
        user = MapUser.start(MapUser.CITY_HALL);
        user.map();
        // no GPS fix now, only the network's
        LocationManager locations = (LocationManager) user.activity.getSystemService(Context.LOCATION_SERVICE);
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(MapUser.TAIPEI_MAIN.latitude);
        network.setLongitude(MapUser.TAIPEI_MAIN.longitude);
        // With no GPS fix and only the network provider on, the network location is the only one
        // the map can use; the user started at City Hall, so 4.83 km to City Hall below holds only
        // if the map took this Taipei Main fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A new CarMap is opened so it reads the location state just set up.
        user.session.open(new CarMap());
        user.tap("臺北市政府", MapUser.CITY_HALL);
        assertEquals("4.83公里", user.text(user.view(R.id.rentCarView), R.id.tvParkDistance));

        // Leaving the map for ParkList must leave no location listener registered.
        user.session.open(new ParkList());
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void rentsACarAndShowsItsPlate() throws Exception {
        user = MapUser.start(MapUser.TAIPEI_MAIN);
        CarMap carMap = user.map();
        // Tamsui's station is tapped at its own coordinates; renting there is refused with a
        // toast, as no car is free.
        user.tap("淡水捷運站", new LatLng(25.167818, 121.445561));
        View rent = user.view(R.id.rentCarView);
        user.click(rent.findViewById(R.id.btRent));
        assertEquals("無可租用的的車輛", ShadowToast.getTextOfLatestToast());

        user.tap("臺北車站", MapUser.TAIPEI_MAIN);
        // At a station with free cars the reservation button stays hidden and renting first shows
        // the getCarHint10min alert.
        assertFalse(rent.findViewById(R.id.btReservation).isShown());
        user.click(rent.findViewById(R.id.btRent));
        assertEquals(carMap.getString(R.string.getCarHint10min), MapUser.message(user.alert()));
        // The negative button goes on with the rental here; the car's plate then appears in the
        // dialog the map opens.
        user.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("EAA-1001", user.text(user.dialog(carMap).getDialog().getWindow().getDecorView(), R.id.tvCarNumber));
    }

    /**
     * Sets one end of the reservation: the button opens a date picker, whose positive button opens
     * a time picker set to the hour on the hour, so 10 gives 10:00. Each picker is taken as
     * Robolectric's latest dialog, so the order of clicks matters.
     */
    private void pick(Dialog dialog, int button, Calendar day, int hour) {
        user.click(dialog.findViewById(button));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        user.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        user.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void reservesACarAtTheStation() throws Exception {
        user = MapUser.start(MapUser.BANQIAO);
        final CarMap carMap = user.map();
        user.tap("板橋車站", MapUser.BANQIAO);
        user.click(user.view(R.id.rentCarView).findViewById(R.id.btReservation));
        // The reservation form is the DialogFragment tagged DialogFragmentTag; its Dialog is used
        // directly to reach the time buttons and the fee.
        final Dialog dialog = ((DialogFragment) user.activity.getSupportFragmentManager().findFragmentByTag("DialogFragmentTag")).getDialog();
        Calendar day = Calendar.getInstance();
        // Tomorrow, so both times lie ahead; 10:00 to 12:00 is a two-hour span.
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(dialog, R.id.btStartTime, day, 10);
        pick(dialog, R.id.btEndTime, day, 12);
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The fee text changes after the times are picked, so it is awaited rather than
                // read at once.
                return user.text(dialog.getWindow().getDecorView(), R.id.tvFee).equals("預估費用:400元");
            }
        });
        user.click(dialog.findViewById(R.id.btSend));
        // booked: the map waits for the member to pick the car up here
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return carMap.isGetMode();
            }
        });
        assertEquals("預約成功", ShadowToast.getTextOfLatestToast());
        // The alert names the start as year/month/day of day with 10:00:00, and the station; %<
        // reuses the same Calendar for each field.
        assertEquals(carMap.getString(R.string.reservationCarHing, String.format("%tY/%<tm/%<td 10:00:00", day), "板橋車站"), MapUser.message(user.alert()));
    }

    @Test
    public void picksUpTheReservedCarAtItsStationOnly() throws Exception {
        user = MapUser.start(MapUser.BANQIAO);
        Session.Reply<ResponseReservationChange> reserved = new Session.Reply<>();
        // Tomorrow as year, month and day, 86,400,000 ms (24 hours) after now; appending 1000 and
        // 1200 gives the start and end hour and minute.
        String tomorrow = String.format("%tY%<tm%<td", System.currentTimeMillis() + 86400000L);
        // The reservation is made through the API before the map opens, so CarMap starts with a
        // booking and enters get mode.
        user.api().createReservation(tomorrow + "1000", tomorrow + "1200", "P003", "P003", "板橋車站", "板橋車站", reserved);
        assertEquals("預約成功", reserved.await().getReason());
        user.session.open(new CarMap());
        final CarMap carMap = user.map();
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return carMap.isGetMode();
            }
        });
        user.tap("臺北車站", MapUser.TAIPEI_MAIN);
        // In get mode another station only gives the wrong-station toast; the reserved one opens
        // getCarView.
        assertEquals("並非該站取車", ShadowToast.getTextOfLatestToast());
        user.tap("板橋車站", MapUser.BANQIAO);
        View get = user.view(R.id.getCarView);
        assertEquals("板橋車站(預約站點)", user.text(get, R.id.tvParkName));
        user.click(get.findViewById(R.id.btGetCar));
        assertEquals("EAB-2001", user.text(user.dialog(carMap).getDialog().getWindow().getDecorView(), R.id.tvCarNumber));
    }

    @Test
    public void anInterruptedChangeIsUndoneOrEndedWhenTheMapLoads() throws Exception {
        user = MapUser.start(MapUser.TAIPEI_MAIN, "P001");
        user.running();
        // The order number comes from the order list instance loaded while the car runs.
        String order = ResponseOrderList.OrderListBean.instance().getOrdernum();
        // asked for, the old car not parked: the change is called off and the member drives on
        user.api().changeCarRequest(order, "P003", new Session.Reply<ResponseCarOrderChange>());
        // Reopening the map is what handles the pending change; the member's step is then read
        // back from the server.
        user.session.open(new CarMap());
        user.running();
        Session.Reply<ResponseMemberInformation> member = new Session.Reply<>();
        user.api().getMemberInformation(member);
        assertEquals("1.3.2.4", member.await().getMemberdata().getStep());

        // parked, the new car's time to pick it up gone: the order ends and is to be paid
        user.api().changeCarRequest(order, "P001", new Session.Reply<ResponseCarOrderChange>());
        Session.Reply<ResponseParkingNotify> parked = new Session.Reply<>();
        // The old car is reported parked with an empty list; await makes sure the server has it
        // before the pick-up time is stored.
        user.api().parkingNotifyChange(new ArrayList<String>(), order, "EAA-1001", "P001", parked);
        parked.await();
        // Now minus 1,200,000 ms, formatted year to second, is stored as changeStartTimeGet beside
        // pickuptimeout 15, so the change began 20 minutes back against a limit of 15.
        String twentyMinutesAgo = String.format("%tY%<tm%<td%<tH%<tM%<tS", System.currentTimeMillis() - 20 * 60000L);
        new Gson().fromJson("{pickuptimeout:15,changeStartTimeGet:'" + twentyMinutesAgo + "'}", Keep.class).save();
        // A fresh map sees the expired change, ends the order and lands on UserOrderDetail.
        user.activity.ReplaceFragment(new CarMap());
        user.waitFor(UserOrderDetail.class);
        assertEquals("有尚未結帳的租車單", ShadowToast.getTextOfLatestToast());
        // The return station is on the second line of tvPark.
        assertEquals("還車站點：臺北車站", user.text(R.id.tvPark).split("\n")[1]);
    }

    /** Requests for the car's state while the map's clock runs on by the given seconds. */
    private static int polls(Recorder recorder, int seconds) throws Exception {
        // seconds * 10 steps of 100 ms advance the looper's clock by the given seconds, e.g. 46
        // gives 460 steps; the short sleep lets other threads progress between steps. The result
        // is how many car requests were added over that span.
        int before = recorder.count(CAR);
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        return recorder.count(CAR) - before;
    }

    /**
     * Path of the car-state request that polls counts and the last test stubs.
     */
    private static final String CAR = "/restful/api/ecarDataReq";

    @Test
    public void aRunningCarIsPolledInOneLoopThatEndsWithTheMap() throws Exception {
        // The Recorder stubs each endpoint below and is stopped in finally, so a failed assertion
        // still stops it.
        final Recorder recorder = new Recorder();
        try {
            recorder.reply("/restful/api/memberDataReq", "{\"rc\":\"0\",\"memberdata\":{\"status\":\"C5\",\"step\":\"1.3.2.4\"}}");
            recorder.reply("/restful/api/orderListReq", "{\"rc\":\"0\",\"orderList\":[{\"ordernum\":\"O1\",\"status\":\"open\",\"time1\":\"2024/01/01 10:00:00\"}]}");
            // the server names no car in the order's details yet
            recorder.reply("/restful/api/orderDetailReq", "{\"rc\":\"0\",\"details\":[]}");
            recorder.reply(CAR, "{\"rc\":\"0\",\"ecar\":{\"soc\":\"18\",\"distance\":\"1\",\"latitude\":\"25.047924\",\"longitude\":\"121.517081\"}}");
            // The account id is stored under x-user before MainActivity is built.
            EasyDB.putString("x-user", Session.ID);
            user = MapUser.on(Robolectric.buildActivity(MainActivity.class).setup().get());
            user.activity.ReplaceFragment(new CarMap());
            final CarMap carMap = user.running();

            // the order loaded again (the X menu does so) leaves one poll every 15 seconds
            carMap.runCar();
            carMap.runCar();
            // One loop gives three or four polls in 46 seconds; two loops from the repeated runCar
            // would give about twice that, above six.
            assertTrue(polls(recorder, 46) <= 6);

            // asked to change cars, the member leaves the map while a poll is on its way
            user.click(user.view(R.id.runCarView).findViewById(R.id.btLowChangCar));
            assertTrue(carMap.isChangeMode());
            // The count before the wait; a rise above it shows a new poll is out.
            final int sent = recorder.count(CAR);
            // A one-second reply delay keeps that poll unanswered when the fragment is removed.
            recorder.delay = 1000;
            user.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return recorder.count(CAR) > sent;
                }
            });
            // commitNow removes the map at once, while the delayed reply is outstanding; no poll
            // may follow in the next 46 seconds.
            user.activity.getSupportFragmentManager().beginTransaction().remove(carMap).commitNow();
            assertEquals(0, polls(recorder, 46));
        } finally {
            recorder.stop();
        }
    }
}
