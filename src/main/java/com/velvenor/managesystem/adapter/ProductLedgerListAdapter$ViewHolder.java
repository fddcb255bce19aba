package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the three text views of a ledger row, looked up once per inflation.
 */
class ProductLedgerListAdapter$ViewHolder {
    public final LinearLayout rootLayout;
    public final TextView productNameView;
    public final TextView mtypeView;
    public final TextView materialKindView;

    private ProductLedgerListAdapter$ViewHolder(LinearLayout rootLayout, TextView productNameView, TextView mtypeView, TextView materialKindView) {
        this.rootLayout = rootLayout;
        this.productNameView = productNameView;
        this.mtypeView = mtypeView;
        this.materialKindView = materialKindView;
    }

    /**
     * A view id missing from item_ledger gives a null field, which fails only when getView sets
     * its text.
     */
    public static ProductLedgerListAdapter$ViewHolder createHolder(LinearLayout rootLayout) {
        TextView productNameView = (TextView) rootLayout.findViewById(R.id.productNameView);
        TextView mtypeView = (TextView) rootLayout.findViewById(R.id.mtypeView);
        TextView materialKindView = (TextView) rootLayout.findViewById(R.id.materialKindView);
        return new ProductLedgerListAdapter$ViewHolder(rootLayout, productNameView, mtypeView, materialKindView);
    }
}
