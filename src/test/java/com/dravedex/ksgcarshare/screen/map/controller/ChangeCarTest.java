package com.dravedex.ksgcarshare.screen.map.controller;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Recorder;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeCarTest {
    private static final String CHANGE = "/restful/api/ecarOrderChangeReq";
    private Recorder recorder;
    private final GoogleMap[] map = new GoogleMap[1];

    @After
    public void tearDown() {
        recorder.stop();
    }

    private Marker park() {
        if (map[0] != null) {
            for (Marker marker : map[0].getMarkers()) {
                if ("臺北101".equals(marker.getTitle())) return marker;
            }
        }
        return null;
    }

    @Test
    public void farFromTheNewParkShowsTheParkingTimeInMinutes() throws Exception {
        recorder = new Recorder();
        recorder.reply("/restful/api/parkInfoReq", "{\"rc\":\"0\",\"parkList\":[{\"parknum\":\"P02\",\"parkname\":\"臺北101\","
                + "\"parktype\":\"固定站點\",\"latitude\":\"25.0330\",\"longitude\":\"121.5654\",\"availcars\":2}]}");
        recorder.reply(CHANGE, "{\"rc\":\"0\",\"ordernum\":\"O1\",\"platenum2\":\"BBB-0002\",\"parkingtimeout\":15,\"pickuptimeout\":20}");
        // a member driving an order's car, at Taipei Main Station, about 5 km from the park
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0478);
        here.setLongitude(121.5170);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        new Gson().fromJson("{ecar:{soc:'80'}}", ResponseCarData.class).save();
        new Gson().fromJson("{ordernum:'O1',status:'open',time1:'2024/01/01 10:00:00'}", ResponseOrderList.OrderListBean.class).save();
        UserStateTools.UserLogin(Session.ID, Session.PASSWORD);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarMap carMap = (CarMap) activity.getSupportFragmentManager().findFragmentById(R.id.libContainer);
        ((MapView) carMap.getView().findViewById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return park() != null;
            }
        });

        // change mode, the new park tapped, then its stop button
        carMap.setChangeCarModeView();
        map[0].tapMarker(park());
        carMap.getView().findViewById(R.id.changeCarView).findViewById(R.id.btStopCar).performClick();
        final View changing = carMap.getView().findViewById(R.id.changIngCarView);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return changing.isShown();
            }
        });
        assertEquals("P02", recorder.last(CHANGE).get("parknum").getAsString());
        assertEquals(15, Keep.instance().getParkingtimeout());
        assertEquals("15分", ((TextView) changing.findViewById(R.id.tvChangeTime)).getText().toString());
    }
}
