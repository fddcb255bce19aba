package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the views of a sale count row. It reuses the development count layout ids, so the field
 * names differ from the ids they are bound to.
 */
public class ProductSaleCountAdapter$ViewHolder {
    public final LinearLayout rootLayout;
    public final LinearLayout monthLayout;
    public final LinearLayout marketLayout;
    public final LinearLayout customerLayout;
    public final LinearLayout salesmanLayout;
    public final LinearLayout productTypeLayout;
    public final LinearLayout priceLayout;
    public final LinearLayout planLayout;
    public final LinearLayout realLayout;
    public final TextView monthLabel;
    public final TextView monthValue;
    public final TextView unusedView;
    public final TextView marketValue;
    public final TextView customerLabel;
    public final TextView customerValue;
    public final TextView salesmanLabel;
    public final TextView salesmanValue;
    public final TextView productTypeLabel;
    public final TextView productTypeValue;
    public final TextView productLabel;
    public final TextView productValue;
    public final TextView unitPriceView;
    public final TextView realDataView;
    public final TextView planDataView;
    public final TextView differentView;
    public final LinearLayout productLayout;

    /**
     * productLayout comes after realLayout in the parameters but is stored last; createHolder must
     * keep this order.
     */
    private ProductSaleCountAdapter$ViewHolder(LinearLayout rootLayout, LinearLayout monthLayout, LinearLayout marketLayout, LinearLayout customerLayout, LinearLayout salesmanLayout, LinearLayout productTypeLayout, LinearLayout priceLayout, LinearLayout planLayout, LinearLayout realLayout, LinearLayout productLayout, TextView monthLabel, TextView monthValue, TextView unusedView, TextView marketValue, TextView customerLabel, TextView customerValue, TextView salesmanLabel, TextView salesmanValue, TextView productTypeLabel, TextView productTypeValue, TextView productLabel, TextView productValue, TextView unitPriceView, TextView realDataView, TextView planDataView, TextView differentView) {
        this.rootLayout = rootLayout;
        this.monthLayout = monthLayout;
        this.marketLayout = marketLayout;
        this.customerLayout = customerLayout;
        this.salesmanLayout = salesmanLayout;
        this.productTypeLayout = productTypeLayout;
        this.priceLayout = priceLayout;
        this.planLayout = planLayout;
        this.realLayout = realLayout;
        this.monthLabel = monthLabel;
        this.monthValue = monthValue;
        this.unusedView = unusedView;
        this.marketValue = marketValue;
        this.customerLabel = customerLabel;
        this.customerValue = customerValue;
        this.salesmanLabel = salesmanLabel;
        this.salesmanValue = salesmanValue;
        this.productTypeLabel = productTypeLabel;
        this.productTypeValue = productTypeValue;
        this.productLabel = productLabel;
        this.productValue = productValue;
        this.unitPriceView = unitPriceView;
        this.realDataView = realDataView;
        this.planDataView = planDataView;
        this.differentView = differentView;
        this.productLayout = productLayout;
    }

    /**
     * Views are looked up by id under the row; a missing id yields a null field.
     */
    public static ProductSaleCountAdapter$ViewHolder createHolder(LinearLayout rootLayout) {
        LinearLayout monthLayout = (LinearLayout) rootLayout.findViewById(R.id.monthLayout);
        LinearLayout marketLayout = (LinearLayout) rootLayout.findViewById(R.id.marketLayout);
        LinearLayout customerLayout = (LinearLayout) rootLayout.findViewById(R.id.customerLayout);
        LinearLayout salesmanLayout = (LinearLayout) rootLayout.findViewById(R.id.salesmanLayout);

        TextView monthLabel = (TextView) rootLayout.findViewById(R.id.monthLabel);
        TextView monthValue = (TextView) rootLayout.findViewById(R.id.monthValue);
        TextView unusedView = (TextView) rootLayout.findViewById(R.id.unusedView);
        TextView marketValue = (TextView) rootLayout.findViewById(R.id.marketValue);
        TextView customerLabel = (TextView) rootLayout.findViewById(R.id.customerLabel);
        TextView customerValue = (TextView) rootLayout.findViewById(R.id.customerValue);
        TextView salesmanLabel = (TextView) rootLayout.findViewById(R.id.salesmanLabel);
        TextView salesmanValue = (TextView) rootLayout.findViewById(R.id.salesmanValue);

        LinearLayout productTypeLayout = (LinearLayout) rootLayout.findViewById(R.id.productTypeLayout);
        TextView productTypeValue = (TextView) rootLayout.findViewById(R.id.productTypeValue);
        TextView productTypeLabel = (TextView) rootLayout.findViewById(R.id.productTypeLabel);

        LinearLayout priceLayout = (LinearLayout) rootLayout.findViewById(R.id.priceLayout);
        TextView productLabel = (TextView) rootLayout.findViewById(R.id.productLabel);
        TextView productValue = (TextView) rootLayout.findViewById(R.id.productValue);
        LinearLayout planLayout = (LinearLayout) rootLayout.findViewById(R.id.planLayout);
        // These four views are bound to the receipt price, plan money, real money and activity
        // cost ids, in that order: unitPrice, realData, planData and different take those slots.
        TextView unitPriceView = (TextView) rootLayout.findViewById(R.id.receiptPriceView);
        TextView realDataView = (TextView) rootLayout.findViewById(R.id.planMoneyView);
        LinearLayout realLayout = (LinearLayout) rootLayout.findViewById(R.id.realLayout);
        TextView planDataView = (TextView) rootLayout.findViewById(R.id.realMoneyView);
        TextView differentView = (TextView) rootLayout.findViewById(R.id.activityCostView);
        LinearLayout productLayout = (LinearLayout) rootLayout.findViewById(R.id.productLayout);
        // Argument order must match the constructor exactly, because same-typed parameters can be
        // swapped without a compile error.
        return new ProductSaleCountAdapter$ViewHolder(rootLayout, monthLayout, marketLayout, customerLayout, salesmanLayout, productTypeLayout, priceLayout, planLayout, realLayout, productLayout, monthLabel, monthValue, unusedView, marketValue, customerLabel, customerValue, salesmanLabel, salesmanValue, productTypeLabel, productTypeValue, productLabel, productValue, unitPriceView, realDataView, planDataView, differentView);
    }
}
