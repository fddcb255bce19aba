/*
 * Lists plan check entries with the content description, exc name, an estimated date reformatted
 * through DateUtil, and the plan status. getView inflates the approve item layout only when no
 * recycled row is given, and otherwise reads the ViewHolder back from the row's tag. The date
 * conversion runs again each time a row is bound.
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
import com.velvenor.managesystem.entity.PlanList;
import com.velvenor.managesystem.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class PlanApproveAdapter extends ArrayAdapter<PlanList.PlanCheckList> {
    private LayoutInflater inflater;
    private Context context;

    public PlanApproveAdapter(Context context, List<PlanList.PlanCheckList> list) {
        // Resource 0 goes unused because getView inflates its own row layout.
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.include_plan_approve_list_item, parent, false);
            viewHolder = ViewHolder.bind((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlanList.PlanCheckList item = getItem(position);
        viewHolder.planContentView.setText(item.getPlanContentDesc());
        viewHolder.excNameView.setText(item.getExcName());
        // If the date fails to parse, the exception is printed and the date view is cleared.
        try {
            // Conversion runs on every bind, including rebinding a recycled row, with the pattern
            // yyyy-MM-dd passed to DateUtil along with the raw estimated time.
            viewHolder.planDateView.setText(DateUtil.convertPattern(item.getPlanEsteTime(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.planDateView.setText("");
        }
        // The status is shown exactly as the item returns it, with no mapping to a string resource
        // or color.
        viewHolder.planStatusView.setText(item.getPlanStatus());
        return viewHolder.rootView;
    }

    static class ViewHolder {

        public final LinearLayout rootView;

        public final TextView planContentView;

        public final TextView excNameView;

        public final TextView planDateView;

        public final TextView planStatusView;

        /**
         * Fields are assigned by parameter name, so this order only has to match the argument
         * order used in bind.
         */
        private ViewHolder(
                LinearLayout rootView
                , TextView planContentView
                , TextView excNameView
                , TextView planStatusView
                , TextView planDateView
        ) {
            this.rootView = rootView;
            this.planContentView = planContentView;
            this.excNameView = excNameView;
            this.planDateView = planDateView;
            this.planStatusView = planStatusView;
        }

        public static ViewHolder bind(LinearLayout rootView) {
            TextView planContentView = (TextView) rootView.findViewById(R.id.planContentView);

            TextView excNameView = (TextView) rootView.findViewById(R.id.excNameView);

            TextView planDateView = (TextView) rootView.findViewById(R.id.planDateView);

            TextView planStatusView = (TextView) rootView.findViewById(R.id.planStatusView);
            // the constructor takes the status view before the date view
            return new ViewHolder(rootView
                    , planContentView
                    , excNameView
                    , planStatusView,planDateView
            );
        }
    }
}
