/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d), which needs the maker's servers (map
 * tiles), a key and a device: called members only. The map of a MapView: its markers, zoom level
 * and listeners.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    /** Told once the map is shown. */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Told when the user taps a marker's info window. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private float zoom = 10f;
    private OnInfoWindowClickListener infoWindowClickListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** The listener is told on the main looper once the map view is attached and can draw. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        mapView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        zoom = update.zoom;
        mapView.invalidate();
    }

    /** The markers on screen: the map keeps all of its markers in view, so all of them. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Puts a titled marker at the given position. */
    public Marker addMarker(String title, double latitude, double longitude) {
        Marker marker = new Marker(title, latitude, longitude, mapView);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        mapView.invalidate();
    }

    List<Marker> getMarkers() {
        return markers;
    }

    float getZoom() {
        return zoom;
    }

    void onInfoWindowClicked(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
