package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the replier, time and content views of a reply row.
 */
class MessageReplyAdapter$ViewHolder {
    public final LinearLayout layout;
    public final TextView replierView;
    public final TextView replyTimeView;
    public final TextView contentView;

    private MessageReplyAdapter$ViewHolder(LinearLayout layout, TextView replierView, TextView replyTimeView, TextView contentView) {
        this.layout = layout;
        this.replierView = replierView;
        this.replyTimeView = replyTimeView;
        this.contentView = contentView;
    }

    /**
     * The content view's id is replyContentView, not contentView.
     */
    public static MessageReplyAdapter$ViewHolder create(LinearLayout layout) {
        TextView replierView = (TextView) layout.findViewById(R.id.replierView);
        TextView replyTimeView = (TextView) layout.findViewById(R.id.replyTimeView);
        TextView contentView = (TextView) layout.findViewById(R.id.replyContentView);
        return new MessageReplyAdapter$ViewHolder(layout, replierView, replyTimeView, contentView);
    }
}
