package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.LatestAnnounceMent;

import java.util.List;

/**
 * Binds each announcement's title, publisher and publish date into one row.
 */
public class LatestAnnounceMentAdapter extends ArrayAdapter<LatestAnnounceMent.AnnounceMentDetail> {
    private LayoutInflater inflater;

    public LatestAnnounceMentAdapter(Context context, List<LatestAnnounceMent.AnnounceMentDetail> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LatestAnnounceMentAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_latest_announcement_layout, parent, false);
            holder = LatestAnnounceMentAdapter$ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (LatestAnnounceMentAdapter$ViewHolder) convertView.getTag();
        }

        // A null item would throw here, so the backing list must not hold null entries.
        LatestAnnounceMent.AnnounceMentDetail announcement = getItem(position);
        holder.titleView.setText(announcement.getTitle());
        holder.publisherView.setText(announcement.getPublishMan());
        holder.dateView.setText(announcement.getPublishDate());
        return holder.layout;
    }
}
