package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the text views and checkbox of one product list row.
 */
class ProductListAdapter$ViewHolder {
    public final LinearLayout rootLayout;
    public final TextView productNameView;
    public final TextView mtypeView;
    public final TextView materialKindView;
    public final TextView munitView;
    public final CheckBox checkBox;

    private ProductListAdapter$ViewHolder(LinearLayout rootLayout, TextView productNameView, TextView mtypeView, TextView materialKindView, TextView munitView, CheckBox checkBox) {
        this.rootLayout = rootLayout;
        this.productNameView = productNameView;
        this.mtypeView = mtypeView;
        this.materialKindView = materialKindView;
        this.munitView = munitView;
        this.checkBox = checkBox;
    }

    /**
     * Looks up each view by id in item_product_list; a missing id leaves a null field that fails
     * when getView uses it.
     */
    public static ProductListAdapter$ViewHolder createHolder(LinearLayout rootLayout) {
        TextView productNameView = (TextView) rootLayout.findViewById(R.id.productNameView);
        TextView mtypeView = (TextView) rootLayout.findViewById(R.id.mtypeView);
        TextView materialKindView = (TextView) rootLayout.findViewById(R.id.materialKindView);
        TextView munitView = (TextView) rootLayout.findViewById(R.id.munitView);
        CheckBox checkBox = (CheckBox) rootLayout.findViewById(R.id.checkBox);
        return new ProductListAdapter$ViewHolder(rootLayout, productNameView, mtypeView, materialKindView, munitView, checkBox);
    }
}
