package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the three text views of one price row.
 */
class PriceListAdapter$ViewHolder {

    public final LinearLayout rootView;

    public final TextView saleConditionView;

    public final TextView customerNameView;

    public final TextView salePriceView;

    private PriceListAdapter$ViewHolder(
            LinearLayout rootView
            , TextView saleConditionView
            , TextView customerNameView
            , TextView salePriceView
    ) {
        this.rootView = rootView;
        this.saleConditionView = saleConditionView;
        this.customerNameView = customerNameView;
        this.salePriceView = salePriceView;
    }

    public static PriceListAdapter$ViewHolder bind(LinearLayout rootView) {
        TextView saleConditionView = (TextView) rootView.findViewById(R.id.saleConditionView);

        // The customer view is looked up by its generated resource id from the price item layout.
        TextView customerNameView = (TextView) rootView.findViewById(R.id.price_list_customer_name);

        TextView salePriceView = (TextView) rootView.findViewById(R.id.salePriceView);
        return new PriceListAdapter$ViewHolder(rootView
                , saleConditionView
                , customerNameView
                , salePriceView
        );
    }
}
