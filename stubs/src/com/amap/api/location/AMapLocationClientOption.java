/*
 * Stand-in for the AMap location SDK (com.amap.api:location), which needs the maker's servers, a
 * key and a device: called members only. Options of an AMapLocationClient.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Positioning mode. The stand-in asks every enabled Android provider whatever the mode. */
    public enum AMapLocationMode {
        Battery_Saving
    }

    private long interval = 2000;
    private boolean onceLocation;
    private boolean needAddress = true;

    public void setLocationMode(AMapLocationMode mode) {
    }

    /** Whether results carry an address text; without it the address is empty. */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Milliseconds between two results in continuous mode. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Wi-Fi scans are the Android providers' own business here: no effect. */
    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    /** Mock positions are not told apart here: no effect. */
    public void setMockEnable(boolean mockEnable) {
    }

    /** The stand-in keeps no cache of its own: no effect. */
    public void setLocationCacheEnable(boolean locationCacheEnable) {
    }

    /** true: one result, then the client stops; false: a result every interval. */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    long getInterval() {
        return interval;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
