/*
 * Renders count entries shared by the receivable and payable screens. Each row shows an amount
 * plus up to three optional lines: party name, contract kind name, and the getOtherHelp text.
 * Views come from item_should_gather_pay_count and are cached in a ViewHolder stored as the row's
 * tag. Each optional line is switched as a whole through its own LinearLayout, based on whether
 * its value is empty.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ShouldGatherPayCount;

import java.util.List;

/**
 * 应收应付共用的Adapter
 */
public class ShouldGatherPayCountAdapter extends ArrayAdapter<ShouldGatherPayCount.GatherPayCount> {
    private LayoutInflater inflater;

    public ShouldGatherPayCountAdapter(Context context, List<ShouldGatherPayCount.GatherPayCount> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View view = inflater.inflate(R.layout.item_should_gather_pay_count, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShouldGatherPayCount.GatherPayCount shouldGath = getItem(position);
        // Hiding the whole container removes the line's label along with its value. GONE also
        // frees the space, unlike INVISIBLE.
        if (TextUtils.isEmpty(shouldGath.getPartName())) {
            holder.partLayout.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE explicitly is needed because a recycled view may still carry GONE
            // from an earlier entry whose value was empty. The same holds for the other two
            // optional lines.
            holder.partLayout.setVisibility(View.VISIBLE);
            holder.partNameView.setText(shouldGath.getPartName());
        }

        if (TextUtils.isEmpty(shouldGath.getContractKindName())) {
            holder.contractKindLayout.setVisibility(View.GONE);
        } else {
            holder.contractKindLayout.setVisibility(View.VISIBLE);
            holder.contractKindView.setText(shouldGath.getContractKindName());
        }

        if (TextUtils.isEmpty(shouldGath.getOtherHelp())) {
            holder.otherHelpLayout.setVisibility(View.GONE);
        } else {
            holder.otherHelpLayout.setVisibility(View.VISIBLE);
            holder.otherHelpView.setText(shouldGath.getOtherHelp());
        }

        // The amount has no emptiness check and is written on every bind.
        holder.amountView.setText(shouldGath.getContractAmount());
        return holder.root;
    }

    static class ViewHolder {
        public final TextView amountView;
        public final TextView contractKindView;
        public final LinearLayout contractKindLayout;
        public final TextView otherHelpView;
        public final LinearLayout otherHelpLayout;
        public final TextView partNameView;
        public final LinearLayout partLayout;
        public final LinearLayout root;

        private ViewHolder(LinearLayout root, TextView partNameView, TextView contractKindView, TextView otherHelpView, TextView amountView, LinearLayout partLayout, LinearLayout contractKindLayout, LinearLayout otherHelpLayout) {
            this.root = root;
            this.partNameView = partNameView;
            this.contractKindView = contractKindView;
            this.otherHelpView = otherHelpView;
            this.amountView = amountView;
            this.partLayout = partLayout;
            this.contractKindLayout = contractKindLayout;
            this.otherHelpLayout = otherHelpLayout;
        }

        /**
         * Each optional value view sits inside its own LinearLayout, which is looked up here too.
         * The holder keeps both so getView can toggle the container and fill the text.
         */
        public static ViewHolder create(LinearLayout root) {
            TextView partNameView = (TextView) root.findViewById(R.id.count_part_name);
            TextView contractKindView = (TextView) root.findViewById(R.id.tv_contract_kind);
            TextView otherHelpView = (TextView) root.findViewById(R.id.tv_other_help);
            TextView amountView = (TextView) root.findViewById(R.id.tv_amount);
            LinearLayout partLayout = (LinearLayout) root.findViewById(R.id.ll_part);
            LinearLayout contractKindLayout = (LinearLayout) root.findViewById(R.id.ll_contract_kind);
            LinearLayout otherHelpLayout = (LinearLayout) root.findViewById(R.id.ll_other_help);
            return new ViewHolder(root, partNameView, contractKindView, otherHelpView, amountView, partLayout, contractKindLayout, otherHelpLayout);
        }
    }
}
