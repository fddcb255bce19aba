package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.Message;

import java.util.List;

/**
 * Shows received messages with a read/unread badge taken from the ifRead flag.
 */
public class MessageReceiveListAdapter extends ArrayAdapter<Message> {
    private LayoutInflater inflater;
    private Context context;

    public MessageReceiveListAdapter(Context context, List<Message> messageList) {
        super(context, 0, messageList);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_message, parent, false);
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Message message = getItem(position);

        // Each line is formatted through a string resource that takes the raw field as its
        // argument.
        holder.userView.setText(context.getString(R.string.colon, message.getUserName()));
        holder.timeView.setText(context.getString(R.string.colonLeftBracket, message.getSendTime()));
        holder.contentView.setText(context.getString(R.string.infoColon, message.getContent()));
        String isRead = message.getIfRead();
        // Only "F" and "T", in either case, change the badge. Any other value, or null, leaves a
        // recycled row showing its previous status.
        if (isRead != null && isRead.equalsIgnoreCase("F")) {
            holder.statusView.setText(R.string.unRead);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.red));
        } else if (isRead != null && isRead.equalsIgnoreCase("T")) {
            holder.statusView.setText(R.string.read);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.textDefault));
            holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.lineColor));
        }
        return holder.layout;
    }

    /**
     * Caches the sender, time, content and status views of a received-message row.
     */
    static class ViewHolder {
        public final RelativeLayout layout;
        public final TextView userView;
        public final TextView timeView;
        public final TextView contentView;
        public final TextView statusView;

        private ViewHolder(RelativeLayout layout, TextView userView, TextView timeView, TextView contentView, TextView statusView) {
            this.layout = layout;
            this.userView = userView;
            this.timeView = timeView;
            this.contentView = contentView;
            this.statusView = statusView;
        }

        /**
         * The four views are looked up once for each inflated row.
         */
        public static ViewHolder create(RelativeLayout layout) {
            TextView userView = (TextView) layout.findViewById(R.id.userView);
            TextView timeView = (TextView) layout.findViewById(R.id.timeView);
            TextView contentView = (TextView) layout.findViewById(R.id.contentView);
            TextView statusView = (TextView) layout.findViewById(R.id.statusView);
            return new ViewHolder(layout, userView, timeView, contentView, statusView);
        }
    }
}
