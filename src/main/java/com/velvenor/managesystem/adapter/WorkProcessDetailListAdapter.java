/*
 * Renders each ProcessRegistDetailContent in the list as one row showing its description, current
 * rate and completion date. A row layout is inflated only when the list passes no view to reuse.
 * Its ViewHolder is stored as the view's tag, so later reuses skip the findViewById lookups.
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
import com.velvenor.managesystem.entity.WorkProcessDetailList;

import java.util.List;

public class WorkProcessDetailListAdapter extends ArrayAdapter<WorkProcessDetailList.ProcessRegistDetailContent>{
    private LayoutInflater inflater;

    public WorkProcessDetailListAdapter(Context context, List<WorkProcessDetailList.ProcessRegistDetailContent> datas) {
        super(context, 0, datas);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView==null){
            View view=inflater.inflate(R.layout.item_list_work_subprocess, parent, false);
            // The cast requires item_list_work_subprocess to have a LinearLayout as its root.
            holder =ViewHolder.create((LinearLayout)view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        WorkProcessDetailList.ProcessRegistDetailContent item=getItem(position);
        // All three fields are written on every call, so no text from a recycled row's earlier
        // item remains.
        holder.descView.setText(item.getExcDesc());
        holder.rateView.setText(item.getRateCurrent());
        holder.dateView.setText(item.getCompleteDate());
        return holder.root;
    }

    static class ViewHolder{
        public final LinearLayout root;
        public final TextView descView;
        public final TextView rateView;
        public final TextView dateView;

        private ViewHolder(LinearLayout root, TextView descView,TextView rateView,TextView dateView) {
            this.root = root;
            this.descView = descView;
            this.rateView = rateView;
            this.dateView = dateView;
        }

        /**
         * Looks up the three text fields once per inflated row. The constructor is private, so
         * holders are only made here.
         */
        public static ViewHolder create(LinearLayout root) {
            TextView descView = (TextView) root.findViewById(R.id.textDesc);
            TextView rateView = (TextView) root.findViewById(R.id.textRate);
            TextView dateView=(TextView)root.findViewById(R.id.textDate);
            return new ViewHolder(root, descView, rateView, dateView);
        }
    }
}
