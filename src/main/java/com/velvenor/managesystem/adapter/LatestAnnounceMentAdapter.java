/*
 * Binds each announcement detail to a row showing its title, publisher and publish date as plain
 * text. A ViewHolder stored in the row's tag is reused for recycled rows.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.LatestAnnounceMent;

import java.util.List;

public class LatestAnnounceMentAdapter extends ArrayAdapter<LatestAnnounceMent.AnnounceMentDetail> {
    private LayoutInflater inflater;

    public LatestAnnounceMentAdapter(Context context, List<LatestAnnounceMent.AnnounceMentDetail> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_latest_announcement_layout, parent, false);
            // The root of list_item_latest_announcement_layout must be a RelativeLayout, or this
            // cast throws.
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LatestAnnounceMent.AnnounceMentDetail announcement = getItem(position);
        // All three fields are set on every bind, which overwrites text left from the item the
        // recycled row last showed.
        holder.titleView.setText(announcement.getTitle());
        holder.publisherView.setText(announcement.getPublishMan());
        holder.dateView.setText(announcement.getPublishDate());
        return holder.layout;
    }

    /**
     * Caches the row root and its three text views, found once by id, so rebinding skips the
     * lookups.
     */
    static class ViewHolder {
        public final RelativeLayout layout;
        public final TextView titleView;
        public final TextView publisherView;
        public final TextView dateView;

        private ViewHolder(RelativeLayout layout, TextView titleView, TextView publisherView, TextView dateView) {
            this.layout = layout;
            this.titleView = titleView;
            this.publisherView = publisherView;
            this.dateView = dateView;
        }

        public static ViewHolder create(RelativeLayout layout) {
            TextView titleView = (TextView) layout.findViewById(R.id.announcementTitleView);
            TextView publisherView = (TextView) layout.findViewById(R.id.publisherView);
            TextView dateView = (TextView) layout.findViewById(R.id.announcementDateView);
            return new ViewHolder(layout, titleView, publisherView, dateView);
        }
    }
}
