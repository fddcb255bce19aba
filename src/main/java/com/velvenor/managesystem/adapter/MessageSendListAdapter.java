package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.Message;

import java.util.List;

/**
 * Shows sent messages, labelled by receiver rather than sender. Unlike the received-message list,
 * it has no read status.
 */
public class MessageSendListAdapter extends ArrayAdapter<Message> {
    private LayoutInflater inflater;
    private Context context;
    public MessageSendListAdapter(Context context, List<Message> messageList){
        super(context,0,messageList);
        inflater=LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageSendListAdapter$ViewHolder holder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.list_item_message_sent,parent,false);
            holder=MessageSendListAdapter$ViewHolder.create((LinearLayout)convertView);
            convertView.setTag(holder);
        }else {
            holder=(MessageSendListAdapter$ViewHolder)convertView.getTag();
        }

        Message message=getItem(position);

        holder.receiverView.setText(context.getString(R.string.receiverColon,message.getReceiverName()));
        // Uses the same time format resource as the received-message list.
        holder.timeView.setText(context.getString(R.string.colonLeftBracket,message.getSendTime()));
        holder.contentView.setText(context.getString(R.string.infoColon,message.getContent()));
        return  holder.layout;
    }
}
