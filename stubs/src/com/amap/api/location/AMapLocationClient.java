/*
 * Stand-in for the AMap location SDK (com.amap.api:location), which needs the maker's servers, a
 * key and a device: called members only. The client hands on to Android's LocationManager: it
 * listens to every enabled provider and, on the main looper, delivers the newest fix (errorCode 0,
 * address from Geocoder when it has one, else "latitude,longitude") once or every interval, or
 * errorCode 12 while there is no fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    /** The newest fix reported by a provider since start. */
    private Location latestFix;
    /** Whether the last result handed to the listener was a fix. */
    private boolean lastDeliveredFix;

    /** Delivers a result and, in continuous mode, schedules the next one. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latestFix = location;
            // A fix that follows a failed result is handed on at once instead of an interval later.
            if (started && !lastDeliveredFix) {
                deliver();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Removes the listener if it is the one set. */
    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Used by the next startLocation. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Starts listening to the providers; the first result comes on the next main-looper turn. */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        latestFix = null;
        lastDeliveredFix = false;
        try {
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f,
                        providerListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without location permission no provider answers: results carry error 12.
        }
        handler.post(tick);
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(tick);
        locationManager.removeUpdates(providerListener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Stops positioning and forgets the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        Location fix = latestFix != null ? latestFix : lastKnownFix();
        AMapLocation result = fix != null
                ? new AMapLocation(fix, option.isNeedAddress() ? addressOf(fix) : "")
                : new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        lastDeliveredFix = fix != null;
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    /** The newest last-known position over the enabled providers, or null. */
    private Location lastKnownFix() {
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest;
    }

    /** The Geocoder's address lines for the fix when it has them, else "latitude,longitude". */
    private String addressOf(Location fix) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        text.append(address.getAddressLine(i));
                    }
                    if (text.length() > 0) {
                        return text.toString();
                    }
                }
            } catch (IOException e) {
                // No geocoding service: fall back to the coordinates.
            }
        }
        return String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude());
    }
}
