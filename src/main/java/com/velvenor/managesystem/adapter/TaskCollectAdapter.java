package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        ViewHolder holder;
        if (convertView == null) {
            View view = inflater.inflate(R.layout.item_workprocess_finish, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskCollect item = getItem(position);
        holder.contentView.setText(item.getPlanContentDesc());
        holder.timeView.setText(DateFormat.format("yyyy-MM-dd", item.getPlanStagecompleteTime()));
        return holder.root;
    }

    static class ViewHolder {
        public final LinearLayout root;
        public final TextView contentView;
        public final TextView timeView;

        private ViewHolder(LinearLayout root, TextView contentView, TextView timeView) {
            this.root = root;
            this.contentView = contentView;
            this.timeView = timeView;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView contentView = (TextView) root.findViewById(R.id.textPlanContentDesc);
            TextView timeView = (TextView) root.findViewById(R.id.textPlanStagecompleteTime);
            return new ViewHolder(root, contentView, timeView);
        }
    }
}
