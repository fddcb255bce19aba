/*
 * Shows each FinishDtail as a row with its plan content description and stage completion time.
 * Rows are inflated only when no view is handed back for reuse. The ViewHolder kept in the view's
 * tag carries the two text fields, so reuse skips the lookups.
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
import com.velvenor.managesystem.entity.WorkprocessFinish;

import java.util.List;

public class WrokProcessFinishAdapter extends ArrayAdapter<WorkprocessFinish.FinishDtail>{

    private LayoutInflater inflater;
    public WrokProcessFinishAdapter(Context context, List<WorkprocessFinish.FinishDtail> datas) {
        super(context, 0, datas);
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            View view=inflater.inflate(R.layout.item_workprocess_finish, parent, false);
            // The layout item_workprocess_finish must have a LinearLayout root for this cast to
            // hold.
            holder=ViewHolder.create((LinearLayout)view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        WorkprocessFinish.FinishDtail item=getItem(position);
        // Both fields are set on every call, overwriting whatever the recycled row last showed.
        holder.contentView.setText(item.getPlanContentDesc());
        holder.stageTimeView.setText(item.getPlanStagecompleteTime());
        return holder.root;
    }

    static class ViewHolder{
        public final LinearLayout root;
        public final TextView contentView;
        public final TextView stageTimeView;

        private ViewHolder(LinearLayout root, TextView contentView,TextView stageTimeView) {
            this.root = root;
            this.contentView = contentView;
            this.stageTimeView = stageTimeView;
        }

        /**
         * Finds textPlanContentDesc and textPlanStagecompleteTime under root. The private
         * constructor leaves this as the only way to build a holder.
         */
        public static ViewHolder create(LinearLayout root) {
            TextView contentView = (TextView) root.findViewById(R.id.textPlanContentDesc);
            TextView stageTimeView = (TextView) root.findViewById(R.id.textPlanStagecompleteTime);
            return new ViewHolder(root, contentView, stageTimeView);
        }
    }
}
