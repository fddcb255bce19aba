/*
 * Stand-in for the AMap location SDK (com.amap.api:location), which needs the maker's servers, a
 * key and a device: called members only. Receives the fixes of an AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    /** One positioning result: errorCode 0 is a fix, anything else a failure. */
    void onLocationChanged(AMapLocation location);
}
