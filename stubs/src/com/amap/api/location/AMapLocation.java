/*
 * Stand-in for the AMap location SDK (com.amap.api:location), which needs the maker's servers, a
 * key and a device: called members only. A positioning result: an Android Location with an error
 * code and an address text.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** No position could be had: no provider answered, or location permission is missing. */
    static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private final int errorCode;
    private final String address;

    /** A successful result with the given fix and address text. */
    AMapLocation(Location fix, String address) {
        super(fix);
        this.errorCode = 0;
        this.address = address;
    }

    /** A failed result: no coordinates, the given error code. */
    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
        this.address = "";
    }

    /** 0 when this is a fix. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Address text of the fix; empty on failure. */
    public String getAddress() {
        return address;
    }
}
