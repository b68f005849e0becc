/*
 * Stand-in for Google Maps' com.google.android.gms.maps.UiSettings: keeps the gesture and map
 * toolbar switches the app sets.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean allGesturesEnabled = true;
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
