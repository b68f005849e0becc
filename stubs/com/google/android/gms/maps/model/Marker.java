/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker that
 * GoogleMap.addMarker put on the map, with its own id ("m0", "m1", ...), title, position and
 * icon. Markers are equal only to themselves.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final String title;
    private final String snippet;
    private LatLng position;
    private BitmapDescriptor icon;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
