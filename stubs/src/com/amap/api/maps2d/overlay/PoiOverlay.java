/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d), which needs the maker's servers (map
 * tiles), a key and a device: called members only. Shows a list of POIs as markers on an AMap.
 */
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {

    private final AMap map;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois;
    }

    /** One marker per POI, titled with the POI's title. */
    public void addToMap() {
        for (PoiItem poi : pois) {
            markers.add(map.addMarker(poi.getTitle(),
                    poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
        }
    }

    /** Removes the markers this overlay added. */
    public void removeFromMap() {
        for (Marker marker : markers) {
            map.removeMarker(marker);
        }
        markers.clear();
    }

    /** The stand-in map always keeps its markers in the middle of the view: nothing to move. */
    public void zoomToSpan() {
    }
}
