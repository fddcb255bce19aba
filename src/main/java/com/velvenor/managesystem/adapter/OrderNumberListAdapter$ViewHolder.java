package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the bill number, customer and operator text views of one order number row.
 */
class OrderNumberListAdapter$ViewHolder {

    public final LinearLayout rootView;

    public final TextView outbillNoView;

    public final TextView customerNameView;

    public final TextView appManNameView;

    private OrderNumberListAdapter$ViewHolder(
            LinearLayout rootView
            , TextView outbillNoView
            , TextView customerNameView
            , TextView appManNameView
    ) {
        this.rootView = rootView;
        this.outbillNoView = outbillNoView;
        this.customerNameView = customerNameView;
        this.appManNameView = appManNameView;
    }

    /**
     * The children are looked up by their R constants, which must exist in the layout the adapter
     * inflates, or the lookups return null.
     */
    public static OrderNumberListAdapter$ViewHolder bind(LinearLayout rootView) {
        TextView outbillNoView = (TextView) rootView.findViewById(R.id.order_number_outbill_no);

        TextView customerNameView = (TextView) rootView.findViewById(R.id.order_number_customer_name);

        TextView appManNameView = (TextView) rootView.findViewById(R.id.appManNameView);
        return new OrderNumberListAdapter$ViewHolder(rootView
                , outbillNoView
                , customerNameView
                , appManNameView
        );
    }
}
