package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.entity.ShouldGathPayList;

import java.util.List;
import com.velvenor.managesystem.R;

/**
 * 应收应付中应收的Adapter
 */
public class ShouldGatherListAdapter extends ArrayAdapter<ShouldGathPayList.GatheringDetail> {
    private LayoutInflater inflater;

    public ShouldGatherListAdapter(Context context, List<ShouldGathPayList.GatheringDetail> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShouldGatherListAdapter$ViewHolder holder;
        if (convertView == null) {
            // Same layout id as ShouldPayListAdapter. Only the label strings differ between the
            // two lists.
            View view = inflater.inflate(2130903098, parent, false);
            holder = ShouldGatherListAdapter$ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ShouldGatherListAdapter$ViewHolder) convertView.getTag();
        }

        ShouldGathPayList.GatheringDetail shouldGath = getItem(position);

        // Labels are bound in code on every call, so the shared layout can carry receivable
        // wording here and payable wording in the other list.
        holder.partLabel.setText(getContext().getString(R.string.label_should_gather_part));
        holder.partNameView.setText(shouldGath.getPartName());
        holder.contractLabel.setText(getContext().getString(R.string.label_should_gather_contract));
        holder.contractNameView.setText(shouldGath.getContractName());
        holder.amountLabel.setText(getContext().getString(R.string.label_should_gather_amount));
        // The amount is passed straight to setText as the item supplies it.
        holder.amountView.setText(shouldGath.getContractAmount());

        return holder.root;
    }

}
