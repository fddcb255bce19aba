package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

class ShouldGatherPayCountAdapter$ViewHolder {
    public final TextView amountView;
    public final TextView contractKindView;
    public final LinearLayout contractKindLayout;
    public final TextView otherHelpView;
    public final LinearLayout otherHelpLayout;
    public final TextView partNameView;
    public final LinearLayout partLayout;
    public final LinearLayout root;

    /**
     * Each value TextView sits inside its own LinearLayout section, and the adapter hides the
     * section rather than just the text.
     */
    private ShouldGatherPayCountAdapter$ViewHolder(LinearLayout root, TextView partNameView, TextView contractKindView, TextView otherHelpView, TextView amountView, LinearLayout partLayout, LinearLayout contractKindLayout, LinearLayout otherHelpLayout) {
        this.root = root;
        this.partNameView = partNameView;
        this.contractKindView = contractKindView;
        this.otherHelpView = otherHelpView;
        this.amountView = amountView;
        this.partLayout = partLayout;
        this.contractKindLayout = contractKindLayout;
        this.otherHelpLayout = otherHelpLayout;
    }

    public static ShouldGatherPayCountAdapter$ViewHolder create(LinearLayout root) {
        TextView partNameView = (TextView) root.findViewById(R.id.count_part_name);
        TextView contractKindView = (TextView) root.findViewById(R.id.tv_contract_kind);
        TextView otherHelpView = (TextView) root.findViewById(R.id.tv_other_help);
        TextView amountView = (TextView) root.findViewById(R.id.tv_amount);
        LinearLayout partLayout = (LinearLayout) root.findViewById(R.id.ll_part);
        LinearLayout contractKindLayout = (LinearLayout) root.findViewById(R.id.ll_contract_kind);
        LinearLayout otherHelpLayout = (LinearLayout) root.findViewById(R.id.ll_other_help);
        return new ShouldGatherPayCountAdapter$ViewHolder(root, partNameView, contractKindView, otherHelpView, amountView, partLayout, contractKindLayout, otherHelpLayout);
    }
}
