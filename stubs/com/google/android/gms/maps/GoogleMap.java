/*
 * Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps is not
 * served). The map is a renderer, so this is a plain one: it keeps its markers, the camera
 * (target and zoom) and works out the visible bounds from the camera and the MapView's size
 * (Web Mercator, 256 dp tiles). Like the real map it tells the app's listeners on the main
 * looper: a camera change is followed, once per frame, by move started (with its reason) and
 * idle; the first frame after the map is ready gives idle.
 *
 * What a user does on the map, for tests and the start to drive the app through the GoogleMap it
 * holds: getMarkers (what is shown), tapMarker, tapMap and dragTo.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int moveReason;
    private boolean framePending;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        float widthDp = (view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels) / metrics.density;
        float heightDp = (view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels) / metrics.density;
        double worldDp = 256 * Math.pow(2, zoom);
        double halfLng = Math.min(180, widthDp / worldDp * 180);
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(target.latitude) / 2));
        double halfY = heightDp / worldDp * Math.PI;
        LatLng southwest = new LatLng(Math.toDegrees(Math.atan(Math.sinh(y - halfY))),
                halfLng >= 180 ? -180 : target.longitude - halfLng);
        LatLng northeast = new LatLng(Math.toDegrees(Math.atan(Math.sinh(y + halfY))),
                halfLng >= 180 ? 179.999999 : target.longitude + halfLng);
        return new Projection(new VisibleRegion(new LatLngBounds(southwest, northeast)));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + markers.size(), options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.target, update.zoom, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The user taps a marker: the app's listener hears it; unless it consumes the tap, the camera centres on the marker. */
    public void tapMarker(Marker marker) {
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            moveTo(marker.getPosition(), zoom, OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
    }

    /** The user taps the map where no marker is. */
    public void tapMap(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    /** The user drags the map until the camera's centre is at target. */
    public void dragTo(LatLng target) {
        moveTo(target, zoom, OnCameraMoveStartedListener.REASON_GESTURE);
    }

    private void moveTo(LatLng newTarget, float newZoom, int reason) {
        target = newTarget;
        zoom = newZoom;
        if (moveReason == 0) {
            moveReason = reason;
        }
        scheduleFrame();
    }

    /** The next frame tells the listeners of the camera's change since the last one, then that it is idle. */
    void scheduleFrame() {
        if (framePending) {
            return;
        }
        framePending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                framePending = false;
                int reason = moveReason;
                moveReason = 0;
                if (reason != 0 && onCameraMoveStartedListener != null) {
                    onCameraMoveStartedListener.onCameraMoveStarted(reason);
                }
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }
}
