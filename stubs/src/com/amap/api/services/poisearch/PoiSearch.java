/*
 * Stand-in for the AMap search SDK (com.amap.api:search), which needs the maker's servers, a key
 * and a device: called members only. The keyword search goes to Android's Geocoder instead
 * (city and keyword as the location name; the category is not used). Answer codes as the callers
 * read them: 0 with the places found (an empty list when nothing matched), 27 when there is no
 * geocoding service or it fails.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    /** The search could not reach a search service. */
    private static final int CODE_SERVICE_UNAVAILABLE = 27;

    /** Told of the result on the main looper. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** What to look for: a keyword, a category code and a city name (either may be empty). */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        /** Most places per page. */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Page wanted, from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the Geocoder and answers the listener on the main looper: from Android 13 through the
     * Geocoder's own listener, before that on a worker thread, since the lookup blocks.
     */
    public void searchPOIAsyn() {
        if (!Geocoder.isPresent()) {
            answer(null, CODE_SERVICE_UNAVAILABLE);
            return;
        }
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        final String name = query.city.trim().isEmpty() ? query.keyword : query.city.trim() + " " + query.keyword;
        final int first = query.pageNum * query.pageSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(name, first + query.pageSize, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(addresses.subList(Math.min(first, addresses.size()), addresses.size()), 0);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(null, CODE_SERVICE_UNAVAILABLE);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocationName(name, first + query.pageSize);
                    answer(addresses.subList(Math.min(first, addresses.size()), addresses.size()), 0);
                } catch (IOException e) {
                    answer(null, CODE_SERVICE_UNAVAILABLE);
                }
            }
        }).start();
    }

    /** Posts the places (none when null) and the code to the listener on the main looper. */
    private void answer(List<Address> addresses, final int rCode) {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                String title = address.getFeatureName() != null ? address.getFeatureName() : query.keyword;
                pois.add(new PoiItem(new LatLonPoint(address.getLatitude(), address.getLongitude()), title));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois), rCode);
                }
            }
        });
    }
}
