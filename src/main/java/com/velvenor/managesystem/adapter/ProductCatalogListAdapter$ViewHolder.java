package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the name, price and kind text views of one catalog row.
 */
class ProductCatalogListAdapter$ViewHolder {

    public final LinearLayout rootView;

    public final TextView productNameView;

    public final TextView purchasePriceView;

    public final TextView materialKindView;

    private ProductCatalogListAdapter$ViewHolder(
            LinearLayout rootView
            , TextView productNameView
            , TextView purchasePriceView
            , TextView materialKindView
    ) {
        this.rootView = rootView;
        this.productNameView = productNameView;
        this.purchasePriceView = purchasePriceView;
        this.materialKindView = materialKindView;
    }

    /**
     * Looks up each child once by id, so that a row that is scrolled back into view skips the
     * lookups.
     */
    public static ProductCatalogListAdapter$ViewHolder bind(LinearLayout rootView) {
        TextView productNameView = (TextView) rootView.findViewById(R.id.productNameView);

        TextView purchasePriceView = (TextView) rootView.findViewById(R.id.purchasePriceView);

        TextView materialKindView = (TextView) rootView.findViewById(R.id.materialKindView);
        return new ProductCatalogListAdapter$ViewHolder(rootView
                , productNameView
                , purchasePriceView
                , materialKindView
        );
    }
}
