package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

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
        ShouldGatherPayCountAdapter$ViewHolder holder;
        if (convertView == null) {
            View view = inflater.inflate(2130903099, parent, false);
            holder = ShouldGatherPayCountAdapter$ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ShouldGatherPayCountAdapter$ViewHolder) convertView.getTag();
        }

        ShouldGatherPayCount.GatherPayCount shouldGath = getItem(position);
        // Visibility is set in both branches because a recycled row may arrive with a section
        // hidden by an earlier item. A null or empty part name hides the whole part section.
        if (TextUtils.isEmpty(shouldGath.getPartName())) {
            holder.partLayout.setVisibility(View.GONE);
        } else {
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

        // The amount is always shown. Only the part, contract kind and other-help sections can be
        // hidden.
        holder.amountView.setText(shouldGath.getContractAmount());
        return holder.root;
    }

}
