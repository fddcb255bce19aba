package com.velvenor.managesystem;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A stand-in for the device's geocoding service (Robolectric's own Geocoder finds no place by
 * name): a name lookup answers the places a test registered under exactly that name. Use with
 * {@code @Config(shadows = GeocoderWithPlaces.class)}.
 */
@Implements(Geocoder.class)
public class GeocoderWithPlaces {

    private static final Map<String, List<Address>> places = new HashMap<>();

    /** Registers a place (no feature name, as the service may answer) found under the given name. */
    public static void put(String locationName, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        if (!places.containsKey(locationName)) {
            places.put(locationName, new ArrayList<Address>());
        }
        places.get(locationName).add(address);
    }

    @Resetter
    public static void reset() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = places.containsKey(locationName) ? places.get(locationName) : new ArrayList<Address>();
        return new ArrayList<>(found.subList(0, Math.min(maxResults, found.size())));
    }

    @Implementation(minSdk = 33)
    protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocationName(locationName, maxResults));
    }
}
