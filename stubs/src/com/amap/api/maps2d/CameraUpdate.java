/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d), which needs the maker's servers (map
 * tiles), a key and a device: called members only. A change of the map camera; here only a zoom
 * level.
 */
package com.amap.api.maps2d;

public final class CameraUpdate {

    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
