/*
 * Renders payable entries with the same item_should_gather_pay layout and holder shape as
 * ShouldGatherListAdapter. The layout is inflated only when no view is recycled, and its six text
 * views are cached in a ViewHolder tag. Each bind writes party, contract and amount values beside
 * labels from the payable string resources, so the two adapters differ only in those labels.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ShouldGathPayList;

import java.util.List;
import com.velvenor.managesystem.R;

/**
 * 应收应付中应付的Adapter
 */
public class ShouldPayListAdapter extends ArrayAdapter<ShouldGathPayList.GatheringDetail> {
    /**
     * Created once in the constructor from the given context.
     */
    private LayoutInflater inflater;

    public ShouldPayListAdapter(Context context, List<ShouldGathPayList.GatheringDetail> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View view = inflater.inflate(R.layout.item_should_gather_pay, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShouldGathPayList.GatheringDetail shouldGath = getItem(position);

        // Label text is set on every bind along with the values, from the label_should_pay string
        // resources, and is identical for every row.
        holder.partLabel.setText(getContext().getString(R.string.label_should_pay_part));
        holder.partNameView.setText(shouldGath.getPartName());
        holder.contractLabel.setText(getContext().getString(R.string.label_should_pay_contract));
        holder.contractNameView.setText(shouldGath.getContractName());
        holder.amountLabel.setText(getContext().getString(R.string.label_should_pay_amount));
        holder.amountView.setText(shouldGath.getContractAmount());


        return holder.root;
    }

    static class ViewHolder {
        public final TextView amountLabel;
        public final TextView amountView;
        public final TextView contractLabel;
        public final TextView contractNameView;
        public final TextView partLabel;
        public final TextView partNameView;
        public final LinearLayout root;

        private ViewHolder(LinearLayout root, TextView partLabel, TextView partNameView, TextView contractLabel, TextView contractNameView, TextView amountLabel, TextView amountView) {
            this.root = root;
            this.partNameView = partNameView;
            this.contractNameView = contractNameView;
            this.amountView = amountView;
            this.partLabel = partLabel;
            this.contractLabel = contractLabel;
            this.amountLabel = amountLabel;
        }

        /**
         * As in the receivable adapter, tv_where, tv_who and tv_how are the party, contract and
         * amount labels, and tv_what, tv_when and tv_why hold their values.
         */
        public static ViewHolder create(LinearLayout root) {
            TextView partLabel;
            TextView partNameView = (TextView) root.findViewById(R.id.tv_what);
            TextView contractNameView = (TextView) root.findViewById(R.id.tv_when);
            TextView amountView = (TextView) root.findViewById(R.id.tv_why);
            partLabel = (TextView) root.findViewById(R.id.tv_where);
            TextView contractLabel = (TextView) root.findViewById(R.id.tv_who);
            TextView amountLabel = (TextView) root.findViewById(R.id.tv_how);
            // Arguments go in label/value pair order, not the order in which the views were looked
            // up.
            return new ViewHolder(root, partLabel, partNameView, contractLabel, contractNameView, amountLabel, amountView);
        }
    }
}
