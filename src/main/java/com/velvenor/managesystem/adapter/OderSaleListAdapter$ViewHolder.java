package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the four text views of one sale row, so that recycled rows skip the findViewById lookups.
 */
class OderSaleListAdapter$ViewHolder {
    public final LinearLayout rootView;
    public final TextView customerNameView;
    public final TextView outComView;
    public final TextView outbillNoView;
    public final TextView statusView;

    private OderSaleListAdapter$ViewHolder(
            LinearLayout rootView, TextView customerNameView, TextView outComView, TextView outbillNoView, TextView statusView) {
        this.rootView = rootView;
        this.customerNameView = customerNameView;
        this.outComView = outComView;
        this.outbillNoView = outbillNoView;
        this.statusView = statusView;
    }

    /**
     * Looks up each child by id once. A view whose id is missing from the layout comes back null,
     * and the adapter fails later when it sets text on that view.
     */
    public static OderSaleListAdapter$ViewHolder bind(LinearLayout rootView) {
        TextView customerNameView = (TextView) rootView.findViewById(R.id.customerNameView);
        TextView outComView = (TextView) rootView.findViewById(R.id.outComView);
        TextView outbillNoView = (TextView) rootView.findViewById(R.id.outbillNoView);
        TextView statusView = (TextView) rootView.findViewById(R.id.statusView);
        return new OderSaleListAdapter$ViewHolder(rootView, 
            customerNameView, outComView, outbillNoView, statusView);
    }
}
