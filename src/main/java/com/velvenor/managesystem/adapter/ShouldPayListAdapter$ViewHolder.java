package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

class ShouldPayListAdapter$ViewHolder {
    public final TextView amountLabel;
    public final TextView amountView;
    public final TextView contractLabel;
    public final TextView contractNameView;
    public final TextView partLabel;
    public final TextView partNameView;
    public final LinearLayout root;

    /**
     * Parameters come in label/value pairs, and their order must match the call in create.
     */
    private ShouldPayListAdapter$ViewHolder(LinearLayout root, TextView partLabel, TextView partNameView, TextView contractLabel, TextView contractNameView, TextView amountLabel, TextView amountView) {
        this.root = root;
        this.partNameView = partNameView;
        this.contractNameView = contractNameView;
        this.amountView = amountView;
        this.partLabel = partLabel;
        this.contractLabel = contractLabel;
        this.amountLabel = amountLabel;
    }

    /**
     * The ids do not follow the field names. tv_what holds the part name, tv_when the contract
     * name and tv_why the amount, while tv_where, tv_who and tv_how hold their labels.
     */
    public static ShouldPayListAdapter$ViewHolder create(LinearLayout root) {
        TextView partLabel;
        TextView partNameView = (TextView) root.findViewById(R.id.tv_what);
        TextView contractNameView = (TextView) root.findViewById(R.id.tv_when);
        TextView amountView = (TextView) root.findViewById(R.id.tv_why);
        partLabel = (TextView) root.findViewById(R.id.tv_where);
        TextView contractLabel = (TextView) root.findViewById(R.id.tv_who);
        TextView amountLabel = (TextView) root.findViewById(R.id.tv_how);
        return new ShouldPayListAdapter$ViewHolder(root, partLabel, partNameView, contractLabel, contractNameView, amountLabel, amountView);
    }
}
