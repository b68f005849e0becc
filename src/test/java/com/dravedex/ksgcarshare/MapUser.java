package com.dravedex.ksgcarshare;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarPickUp;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * An active member on the backend stand-in, logged in, with the phone's Bluetooth on and its
 * location at a given point, doing what a user does on the map and the car screens.
 */
public final class MapUser {
    /** Stations of stubs/backend/stations.json. */
    public static final LatLng TAIPEI_MAIN = new LatLng(25.047924, 121.517081);
    public static final LatLng CITY_HALL = new LatLng(25.037531, 121.563680);
    public static final LatLng BANQIAO = new LatLng(25.014171, 121.463832);

    public final Session session;
    public final MainActivity activity;

    private MapUser(Session session, MainActivity activity) {
        this.session = session;
        this.activity = activity;
    }

    /** The user of an app started on its own (e.g. against a Recorder). */
    public static MapUser on(MainActivity activity) {
        return new MapUser(null, activity);
    }

    /** The member, logged in and active, standing at here; the app shows the map. */
    public static MapUser start(LatLng here) throws Exception {
        return start(here, null);
    }

    /**
     * As start(here), with a car rented at the station rentAt and picked up (what the rent and
     * photo screens ask the server) before the map opens.
     */
    public static MapUser start(LatLng here, String rentAt) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(here.latitude);
        location.setLongitude(here.longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        BluetoothAdapter.getDefaultAdapter().enable();
        Session session = Session.start(true);
        MapUser user = new MapUser(session, session.activity);
        user.session.server.setStatus(Session.ID, "C5");
        UserStateTools.UserLogin(Session.ID, Session.PASSWORD);
        ClientManager.disConnect();
        if (rentAt != null) {
            Session.Reply<ResponseCarOrderChange> order = new Session.Reply<>();
            user.api().orderNewCarRequest(rentAt, order);
            Session.Reply<ResponseCarPickUp> pickUp = new Session.Reply<>();
            user.api().carPickUpCall(new ArrayList<String>(), order.await().getOrdernum(), pickUp);
            pickUp.await();
        }
        user.session.open(new CarMap());
        return user;
    }

    /** Stops the backend and lets go of the lock box, which outlives a test. */
    public void stop() {
        ClientManager.disConnect();
        Idle.now();
        if (session != null) session.stop();
    }

    public ApiTool api() {
        return new ApiTool(activity);
    }

    /** The map in run mode, its dashboard filled. */
    public CarMap running() throws Exception {
        final CarMap carMap = map();
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return carMap.isRunCarMode() && text(view(R.id.runCarView), R.id.tvBattery).length() > 0;
            }
        });
        return carMap;
    }

    public CarMap map() throws Exception {
        waitFor(CarMap.class);
        final CarMap carMap = (CarMap) screen();
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return carMap.getGoogleMap() != null;
            }
        });
        return carMap;
    }

    /** The station's marker, once the map shows it. */
    public Marker marker(final String title) throws Exception {
        final GoogleMap map = map().getGoogleMap();
        final Marker[] found = new Marker[1];
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                for (Marker marker : map.getMarkers()) {
                    if (title.equals(marker.getTitle())) found[0] = marker;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Drags the map to the station and taps its marker. */
    public void tap(String title, LatLng at) throws Exception {
        map().getGoogleMap().dragTo(at);
        map().getGoogleMap().tapMarker(marker(title));
        Idle.now();
    }

    public View view(int id) {
        return activity.findViewById(id);
    }

    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A text of the screen on show. */
    public String text(int id) {
        return text(screen().getView(), id);
    }

    public String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A click, then the looper idled so that the next click is heard. */
    public void click(View view) {
        Screen.click(view);
    }

    public void click(int id) {
        click(view(id));
    }

    /** The dialog fragment shown under the tag the app uses, once it is up. */
    public DialogFragment dialog(final Fragment host) throws Exception {
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Fragment f = host.getChildFragmentManager().findFragmentByTag("DialogFragmentTag");
                return f != null && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
            }
        });
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag("DialogFragmentTag");
    }

    /** Presses a button of the last alert dialog. */
    public void answer(int button) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    public AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Takes photos in the first count tiles of the photo screen. */
    public void photos(int count) {
        int[] tiles = {R.id.cameraPhoto0, R.id.cameraPhoto1, R.id.cameraPhoto2, R.id.cameraPhoto3, R.id.cameraPhoto4};
        for (int i = 0; i < count; i++) {
            click(tiles[i]);
            ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, photo);
            Idle.now();
        }
    }

    /** A navigation app on the phone; navigation() is where the app last sent it. */
    public void installNavigation() {
        ComponentName maps = new ComponentName("com.example.maps", "Navigation");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        packages.addIntentFilterForActivity(maps, filter);
    }

    public String navigation() throws Exception {
        final Intent[] started = new Intent[1];
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0].getDataString();
    }

    public void until(BooleanSupplier done) throws Exception {
        Session.until(done);
    }

    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.libContainer);
    }

    public void waitFor(final Class<?> type) throws Exception {
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return type.isInstance(screen()) && screen().isResumed();
            }
        });
    }
}
