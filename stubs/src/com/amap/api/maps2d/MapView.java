/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d), which needs the maker's servers (map
 * tiles), a key and a device: called members only. A view usable from XML that draws no tiles: a
 * plain background with the markers of its AMap (a dot and the title, or an info-window box)
 * placed by Web Mercator projection around the middle of the markers at the map's zoom level.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.Marker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** Where each open info window was last drawn, for taps. */
    private final Map<Marker, RectF> infoWindowBounds = new LinkedHashMap<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * density);
        map = new AMap(this);
    }

    /** Nothing to restore: the map state lives only as long as the view. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Nothing to save: markers are added again by the caller. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xED, 0xEA, 0xE2));
        infoWindowBounds.clear();
        List<Marker> markers = map.getMarkers();
        if (markers.isEmpty()) {
            return;
        }
        double worldSize = 256 * density * Math.pow(2, map.getZoom());
        double centreX = 0, centreY = 0;
        for (Marker marker : markers) {
            centreX += worldX(marker, worldSize);
            centreY += worldY(marker, worldSize);
        }
        centreX /= markers.size();
        centreY /= markers.size();
        float radius = 6 * density;
        float pad = 6 * density;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (Marker marker : markers) {
            float x = (float) (getWidth() / 2.0 + worldX(marker, worldSize) - centreX);
            float y = (float) (getHeight() / 2.0 + worldY(marker, worldSize) - centreY);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(x, y, radius, paint);
            String title = marker.getTitle() != null ? marker.getTitle() : "";
            float textWidth = paint.measureText(title);
            if (marker.isInfoWindowShown()) {
                RectF box = new RectF(x - textWidth / 2 - pad,
                        y - radius - pad * 3 - (metrics.descent - metrics.ascent),
                        x + textWidth / 2 + pad, y - radius - pad);
                paint.setColor(Color.WHITE);
                canvas.drawRect(box, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawRect(box, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawText(title, box.left + pad, box.top + pad - metrics.ascent, paint);
                infoWindowBounds.put(marker, box);
            } else {
                paint.setColor(Color.BLACK);
                canvas.drawText(title, x + radius + pad, y - (metrics.ascent + metrics.descent) / 2, paint);
            }
        }
    }

    /** A tap on an open info window goes to the map's OnInfoWindowClickListener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (Map.Entry<Marker, RectF> entry : infoWindowBounds.entrySet()) {
            if (entry.getValue().contains(event.getX(), event.getY())) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    map.onInfoWindowClicked(entry.getKey());
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private static double worldX(Marker marker, double worldSize) {
        return (marker.getLongitude() + 180) / 360 * worldSize;
    }

    private static double worldY(Marker marker, double worldSize) {
        double latitude = Math.toRadians(marker.getLatitude());
        return (1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * worldSize;
    }
}
