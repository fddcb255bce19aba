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

        // The customer view is looked up by a raw numeric id, which has to match the id in the
        // price item layout.
        TextView customerNameView = (TextView) rootView.findViewById(2131624215);

        TextView salePriceView = (TextView) rootView.findViewById(R.id.salePriceView);
        return new PriceListAdapter$ViewHolder(rootView
                , saleConditionView
                , customerNameView
                , salePriceView
        );
    }
}
