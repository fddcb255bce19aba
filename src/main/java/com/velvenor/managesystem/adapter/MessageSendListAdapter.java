/*
 * Binds sent Message items to rows showing the receiver, the send time and the content. Each value
 * is inserted into its own one-argument format string resource, so the labels and brackets around
 * it come from resources. A ViewHolder kept in the row's tag is reused for recycled rows.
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
import com.velvenor.managesystem.entity.Message;

import java.util.List;

public class MessageSendListAdapter extends ArrayAdapter<Message> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The context is kept so getView can format string resources; ArrayAdapter's getContext()
     * would return the same one.
     */
    public MessageSendListAdapter(Context context, List<Message> messageList){
        super(context,0,messageList);
        inflater=LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.list_item_message_sent,parent,false);
            holder=ViewHolder.create((LinearLayout)convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        Message message=getItem(position);

        // Each getString call fills the single placeholder in its resource, so the resource
        // decides where the value appears within its label text.
        holder.receiverView.setText(context.getString(R.string.receiverColon,message.getReceiverName()));
        holder.timeView.setText(context.getString(R.string.colonLeftBracket,message.getSendTime()));
        // Unlike the reply rows, the content here is also wrapped by a label resource.
        holder.contentView.setText(context.getString(R.string.infoColon,message.getContent()));
        return  holder.layout;
    }

    /**
     * Caches the row root and its receiver, time and content views, looked up once by id in
     * create().
     */
    static class ViewHolder {
        public final LinearLayout layout;
        public final TextView receiverView;
        public final TextView timeView;
        public final TextView contentView;

        private ViewHolder(LinearLayout layout, TextView receiverView, TextView timeView, TextView contentView) {
            this.layout = layout;
            this.receiverView = receiverView;
            this.timeView = timeView;
            this.contentView = contentView;
        }

        public static ViewHolder create(LinearLayout layout) {
            TextView receiverView = (TextView) layout.findViewById(R.id.receiverView);
            TextView timeView = (TextView) layout.findViewById(R.id.sendTimeView);
            TextView contentView = (TextView) layout.findViewById(R.id.sendContentView);
            return new ViewHolder(layout, receiverView, timeView, contentView);
        }
    }
}
