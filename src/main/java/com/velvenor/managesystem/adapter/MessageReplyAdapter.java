/*
 * Binds ReplyList entries to rows showing the replier, the reply time and the content. The replier
 * and the time are each inserted into a format string resource with one argument, so the
 * punctuation around them comes from resources rather than code. The context kept in a field
 * supplies these strings.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ReplyList;

import java.util.List;

public class MessageReplyAdapter extends ArrayAdapter<ReplyList> {
    private LayoutInflater inflater;
    private Context context;

    public MessageReplyAdapter(Context context, List<ReplyList> replyLists) {
        super(context, 0, replyLists);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_reply, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReplyList replyList = getItem(position);

        // getString(id, arg) fills the placeholder in leftBracketTime with the reply time. If the
        // resource had no placeholder, the time would be dropped; if it had two, formatting would
        // throw MissingFormatArgumentException.
        holder.replyTimeView.setText(context.getString(R.string.leftBracketTime, replyList.getReplyTime()));
        holder.replierView.setText(context.getString(R.string.colon, replyList.getReply()));
        // Content is shown as is, without a format resource.
        holder.contentView.setText(replyList.getContent());
        return holder.layout;
    }

    /**
     * Holds the row root and its three text views, looked up once by id in create().
     */
    static class ViewHolder {
        public final LinearLayout layout;
        public final TextView replierView;
        public final TextView replyTimeView;
        public final TextView contentView;

        private ViewHolder(LinearLayout layout, TextView replierView, TextView replyTimeView, TextView contentView) {
            this.layout = layout;
            this.replierView = replierView;
            this.replyTimeView = replyTimeView;
            this.contentView = contentView;
        }

        public static ViewHolder create(LinearLayout layout) {
            TextView replierView = (TextView) layout.findViewById(R.id.replierView);
            TextView replyTimeView = (TextView) layout.findViewById(R.id.replyTimeView);
            TextView contentView = (TextView) layout.findViewById(R.id.replyContentView);
            return new ViewHolder(layout, replierView, replyTimeView, contentView);
        }
    }
}
