/*
 * Stand-in for the AMap search SDK (com.amap.api:search), which needs the maker's servers, a key
 * and a device: called members only. A place found by a search: a title and a position; Parcelable
 * so it can travel in an Intent.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {

    private final LatLonPoint latLonPoint;
    private final String title;

    public PoiItem(LatLonPoint latLonPoint, String title) {
        this.latLonPoint = latLonPoint;
        this.title = title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latLonPoint.getLatitude());
        dest.writeDouble(latLonPoint.getLongitude());
        dest.writeString(title);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel source) {
            double latitude = source.readDouble();
            double longitude = source.readDouble();
            return new PoiItem(new LatLonPoint(latitude, longitude), source.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
