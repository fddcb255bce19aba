/*
 * Stand-in for the AMap search SDK (com.amap.api:search), which needs the maker's servers, a key
 * and a device: called members only. One page of POI search results.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    /** The places found; empty when nothing matched. */
    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
