package com.velvenor.managesystem.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the title, publisher and date views of an announcement row.
 */
class LatestAnnounceMentAdapter$ViewHolder {
    public final RelativeLayout layout;
    public final TextView titleView;
    public final TextView publisherView;
    public final TextView dateView;

    private LatestAnnounceMentAdapter$ViewHolder(RelativeLayout layout, TextView titleView, TextView publisherView, TextView dateView) {
        this.layout = layout;
        this.titleView = titleView;
        this.publisherView = publisherView;
        this.dateView = dateView;
    }

    /**
     * The date view uses the announcementDateView id, which is distinct from the dateView id used
     * by other layouts.
     */
    public static LatestAnnounceMentAdapter$ViewHolder create(RelativeLayout layout) {
        TextView titleView = (TextView) layout.findViewById(R.id.announcementTitleView);
        TextView publisherView = (TextView) layout.findViewById(R.id.publisherView);
        TextView dateView = (TextView) layout.findViewById(R.id.announcementDateView);
        return new LatestAnnounceMentAdapter$ViewHolder(layout, titleView, publisherView, dateView);
    }
}
