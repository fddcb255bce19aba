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
 * 应收应付中应付的Adapter
 */
public class ShouldPayListAdapter extends ArrayAdapter<ShouldGathPayList.GatheringDetail> {
    private LayoutInflater inflater;

    public ShouldPayListAdapter(Context context, List<ShouldGathPayList.GatheringDetail> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShouldPayListAdapter$ViewHolder holder;
        if (convertView == null) {
            // Same layout and holder wiring as ShouldGatherListAdapter. Only the labels differ.
            View view = inflater.inflate(2130903098, parent, false);
            holder = ShouldPayListAdapter$ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ShouldPayListAdapter$ViewHolder) convertView.getTag();
        }

        ShouldGathPayList.GatheringDetail shouldGath = getItem(position);

        // Payable labels are set here, while the receivable list binds its own.
        holder.partLabel.setText(getContext().getString(R.string.label_should_pay_part));
        holder.partNameView.setText(shouldGath.getPartName());
        holder.contractLabel.setText(getContext().getString(R.string.label_should_pay_contract));
        holder.contractNameView.setText(shouldGath.getContractName());
        holder.amountLabel.setText(getContext().getString(R.string.label_should_pay_amount));
        holder.amountView.setText(shouldGath.getContractAmount());


        return holder.root;
    }

}
