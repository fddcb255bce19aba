package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the receiver, send-time and content views of a sent-message row.
 */
class MessageSendListAdapter$ViewHolder {
    public final LinearLayout layout;
    public final TextView receiverView;
    public final TextView timeView;
    public final TextView contentView;

    private MessageSendListAdapter$ViewHolder(LinearLayout layout, TextView receiverView, TextView timeView, TextView contentView) {
        this.layout = layout;
        this.receiverView = receiverView;
        this.timeView = timeView;
        this.contentView = contentView;
    }

    /**
     * The layout ids are sendTimeView and sendContentView, which differ from the received-message
     * layout.
     */
    public static MessageSendListAdapter$ViewHolder create(LinearLayout layout) {
        TextView receiverView = (TextView) layout.findViewById(R.id.receiverView);
        TextView timeView = (TextView) layout.findViewById(R.id.sendTimeView);
        TextView contentView = (TextView) layout.findViewById(R.id.sendContentView);
        return new MessageSendListAdapter$ViewHolder(layout, receiverView, timeView, contentView);
    }
}
