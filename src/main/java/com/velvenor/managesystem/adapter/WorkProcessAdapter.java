package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ProcessContent;

import java.util.List;

/**
 * Each row shows an open plan's content and its required completion date, using
 * item_workprocess_finish like the finished list.
 */
public class WorkProcessAdapter extends ArrayAdapter<ProcessContent> {

    private LayoutInflater inflater;

    public WorkProcessAdapter(Context context, List<ProcessContent> datas) {
        super(context, 0, datas);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WrokProcessFinishAdapter.ViewHolder holder;
        if (convertView == null) {
            View view = inflater.inflate(R.layout.item_workprocess_finish, parent, false);
            holder = WrokProcessFinishAdapter.ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (WrokProcessFinishAdapter.ViewHolder) convertView.getTag();
        }
        ProcessContent item = getItem(position);
        holder.contentView.setText(item.getPlanContentDesc());
        holder.stageTimeView.setText(item.getPlanEsteTime());
        return holder.root;
    }
}
