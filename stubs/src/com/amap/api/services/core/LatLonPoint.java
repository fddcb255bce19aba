/*
 * Stand-in for the AMap search SDK (com.amap.api:search), which needs the maker's servers, a key
 * and a device: called members only. A latitude/longitude pair in degrees.
 */
package com.amap.api.services.core;

public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
