/*
 * Holds the map screen's shared state for its subclasses: a current mode string set to one of
 * seven constants through the setters, a separate delayed mode, an auto-move flag, the GoogleMap,
 * string-keyed maps of markers, reservations and parks, a repeat Handler, and three individually
 * tracked markers. Each mode query compares currentMode to one constant with equals, so while it
 * holds a constant exactly one query is true. The map object, the hash maps and the Handler are
 * never created here, so they must be assigned before use.
 */
package com.dravedex.ksgcarshare.screen.map.initMap;

import android.os.Handler;

import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationList;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

public abstract class BaseMapVariableFragment extends BaseAppFragment {
    /**
     * Mode values are distinct strings, so currentMode can match at most one of them.
     */
    public static final String RunCarMode = "RunCarMode";
    public static final String RentMode = "RentMode";
    public static final String GetMode = "GetMode";
    public static final String CloseMode = "CloseMode";
    public static final String CloseIngMode = "CloseIngMode";
    public static final String ChangeMode = "ChangeMode";
    public static final String ChangeIngMode = "ChangeIngMode";

    public String getCurrentMode() {
        return currentMode;
    }

    public String getDelayMode() {
        return delayMode;
    }

    public void setDelayMode(String delayMode) {
        this.delayMode = delayMode;
    }

    public boolean isAutoMove() {
        return isAutoMove;
    }

    public void setAutoMove(boolean autoMove) {
        isAutoMove = autoMove;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    protected GoogleMap googleMap;

    /**
     * Markers keyed by a string; the key scheme is set by the code that fills the map.
     */
    protected HashMap<String, Marker> markerMap;

    /**
     * Keyed by park number, since getReservationListBean looks entries up by parkNo.
     */
    protected HashMap<String, ResponseReservationList.ReservationListBean> reservationListHashMap;

    protected HashMap<String, ResponseParkInfo.ParkListBean> existParkHashMap;

    protected Handler repeatHandler;

    /**
     * These stay null until set; the icon code compares markers against them to pick special
     * icons.
     */
    protected Marker locationMarker = null;
    protected Marker closeParkMarker = null;
    protected Marker changingMarker = null;
    /**
     * Auto-move is on by default.
     */
    private boolean isAutoMove = true;

    /**
     * Starts in rent mode. The field is public, so code can set it directly without the setters,
     * and a value outside the constants makes every mode query return false.
     */
    public String currentMode = RentMode;
    /**
     * Initializers run in declaration order, so this starts as RentMode. It only copies the
     * reference at construction, and later mode setters leave it unchanged.
     */
    public String delayMode = currentMode;


    public boolean isRunCarMode() {
        return currentMode.equals(RunCarMode);
    }

    public boolean isRentMode() {
        return currentMode.equals(RentMode);
    }

    public boolean isGetMode() {
        return currentMode.equals(GetMode);
    }

    public boolean isCloseMode() {
        return currentMode.equals(CloseMode);
    }

    public boolean isCloseIngMode() {
        return currentMode.equals(CloseIngMode);
    }

    public boolean isChangeMode() { return currentMode.equals(ChangeMode); }

    public boolean isChangingMode() { return currentMode.equals(ChangeIngMode); }

    public void setRunCarMode() {
        currentMode = RunCarMode;
    }

    public void setRentMode() {
        currentMode = RentMode;
    }

    public void setGetMode() {
        currentMode = GetMode;
    }

    public void setCloseMode() {
        currentMode = CloseMode;
    }

    public void setChangeMode() {currentMode = ChangeMode; }

    public void setCloseIngMode() {
        currentMode = CloseIngMode;
    }

    public void setChangingMode() { currentMode = ChangeIngMode; }

    /**
     * Returns null when no reservation is stored for parkNo. Throws NullPointerException if the
     * map has not been assigned.
     */
    public ResponseReservationList.ReservationListBean getReservationListBean(String parkNo) {
        return reservationListHashMap.get(parkNo);
    }

    public Marker getLocationMarker() {
        return locationMarker;
    }

    public void setLocationMarker(Marker locationMarker) {
        this.locationMarker = locationMarker;
    }

    public Marker getCloseParkMarker() {
        return closeParkMarker;
    }

    public void setCloseParkMarker(Marker closeParkMarker) {
        this.closeParkMarker = closeParkMarker;
    }

    public Marker getChangingMarker() { return changingMarker; }

    public void setChangingMarker(Marker changingMarker) { this.changingMarker = changingMarker; }

}
