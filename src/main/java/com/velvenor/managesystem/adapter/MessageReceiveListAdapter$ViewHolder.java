package com.velvenor.managesystem.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the sender, time, content and status views of a received-message row.
 */
class MessageReceiveListAdapter$ViewHolder {
    public final RelativeLayout layout;
    public final TextView userView;
    public final TextView timeView;
    public final TextView contentView;
    public final TextView statusView;

    private MessageReceiveListAdapter$ViewHolder(RelativeLayout layout, TextView userView, TextView timeView, TextView contentView, TextView statusView) {
        this.layout = layout;
        this.userView = userView;
        this.timeView = timeView;
        this.contentView = contentView;
        this.statusView = statusView;
    }

    /**
     * The four views are looked up once for each inflated row.
     */
    public static MessageReceiveListAdapter$ViewHolder create(RelativeLayout layout) {
        TextView userView = (TextView) layout.findViewById(R.id.userView);
        TextView timeView = (TextView) layout.findViewById(R.id.timeView);
        TextView contentView = (TextView) layout.findViewById(R.id.contentView);
        TextView statusView = (TextView) layout.findViewById(R.id.statusView);
        return new MessageReceiveListAdapter$ViewHolder(layout, userView, timeView, contentView, statusView);
    }
}
