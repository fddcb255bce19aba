package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.TaskCollect;

import java.util.List;

/**
 * Each row shows a completed task's plan content and its completion date (yyyy-MM-dd), using
 * item_workprocess_finish like the finished plan list.
 */
public class TaskCollectAdapter extends ArrayAdapter<TaskCollect> {

    private LayoutInflater inflater;

    public TaskCollectAdapter(Context context, List<TaskCollect> datas) {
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
        TaskCollect item = getItem(position);
        holder.contentView.setText(item.getPlanContentDesc());
        holder.stageTimeView.setText(DateFormat.format("yyyy-MM-dd", item.getPlanStagecompleteTime()));
        return holder.root;
    }
}
