package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.PlanList;
import com.velvenor.managesystem.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

/**
 * Shows plan approval rows with the plan content, executor, estimated date and status.
 */
public class PlanApproveAdapter extends ArrayAdapter<PlanList.PlanCheckList> {
    private LayoutInflater inflater;
    private Context context;

    public PlanApproveAdapter(Context context, List<PlanList.PlanCheckList> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanApproveAdapter$ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.include_plan_approve_list_item, parent, false);
            viewHolder = PlanApproveAdapter$ViewHolder.bind((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlanApproveAdapter$ViewHolder) convertView.getTag();
        }
        PlanList.PlanCheckList item = getItem(position);
        viewHolder.planContentView.setText(item.getPlanContentDesc());
        viewHolder.excNameView.setText(item.getExcName());
        // If the date fails to parse, the exception is printed and the date view is cleared.
        try {
            // The estimated time is shown as a date only, for example "2020-01-05".
            viewHolder.planDateView.setText(DateUtil.convertPattern(item.getPlanEsteTime(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.planDateView.setText("");
        }
        viewHolder.planStatusView.setText(item.getPlanStatus());
        return viewHolder.rootView;
    }
}
