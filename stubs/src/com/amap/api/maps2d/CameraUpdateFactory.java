/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d), which needs the maker's servers (map
 * tiles), a key and a device: called members only. Makes CameraUpdates.
 */
package com.amap.api.maps2d;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Zoom level as on a web map: 3 shows a country, 15 a few streets. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
