/*
 * Stand-in for Google Maps' com.google.android.gms.maps.Projection: the region of the map on
 * screen, as GoogleMap.getProjection worked it out from the camera and the view's size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
