/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d), which needs the maker's servers (map
 * tiles), a key and a device: called members only. A titled point on the map, drawn by MapView,
 * with an info window that shows the title.
 */
package com.amap.api.maps2d.model;

import android.view.View;

public class Marker {

    private final String title;
    private final double latitude;
    private final double longitude;
    private final View mapView;
    private boolean infoWindowShown;

    /** A marker drawn by the given map view. */
    public Marker(String title, double latitude, double longitude, View mapView) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapView = mapView;
    }

    /** Opens the marker's info window, a box with its title that can be tapped. */
    public void showInfoWindow() {
        infoWindowShown = true;
        mapView.invalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
