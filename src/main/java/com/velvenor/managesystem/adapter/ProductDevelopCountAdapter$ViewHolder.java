package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Holds the views of one product development count row so they are looked up only once per
 * inflated row.
 */
public class ProductDevelopCountAdapter$ViewHolder {
    public final LinearLayout rootLayout;
    public final LinearLayout monthLayout;
    public final LinearLayout marketLayout;
    public final LinearLayout customerLayout;
    public final LinearLayout salesmanLayout;
    public final LinearLayout productTypeLayout;
    public final LinearLayout priceLayout;
    public final LinearLayout planLayout;
    public final LinearLayout realLayout;
    public final LinearLayout extraLayout;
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
    public final TextView receiptPriceView;
    public final TextView planMoneyView;
    public final TextView realMoneyView;
    public final TextView activityCostView;
    public final TextView increaseCostView;
    public final TextView developCostView;
    public final LinearLayout productLayout;

    /**
     * The productLayout argument comes after realLayout but is stored last; callers must pass
     * arguments in this order and not in field order.
     */
    private ProductDevelopCountAdapter$ViewHolder(LinearLayout rootLayout, LinearLayout monthLayout, LinearLayout marketLayout, LinearLayout customerLayout, LinearLayout salesmanLayout, LinearLayout productTypeLayout, LinearLayout priceLayout, LinearLayout planLayout, LinearLayout realLayout, LinearLayout productLayout, LinearLayout extraLayout, TextView monthLabel, TextView monthValue, TextView unusedView, TextView marketValue, TextView customerLabel, TextView customerValue, TextView salesmanLabel, TextView salesmanValue, TextView productTypeLabel, TextView productTypeValue, TextView productLabel, TextView productValue, TextView receiptPriceView, TextView planMoneyView, TextView realMoneyView, TextView activityCostView, TextView increaseCostView, TextView developCostView) {
        this.rootLayout = rootLayout;
        this.monthLayout = monthLayout;
        this.marketLayout = marketLayout;
        this.customerLayout = customerLayout;
        this.salesmanLayout = salesmanLayout;
        this.productTypeLayout = productTypeLayout;
        this.priceLayout = priceLayout;
        this.planLayout = planLayout;
        this.realLayout = realLayout;
        this.extraLayout = extraLayout;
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
        this.receiptPriceView = receiptPriceView;
        this.planMoneyView = planMoneyView;
        this.realMoneyView = realMoneyView;
        this.activityCostView = activityCostView;
        this.increaseCostView = increaseCostView;
        this.developCostView = developCostView;
        this.productLayout = productLayout;
    }

    /**
     * Every view is looked up by id under the given row; an id missing from the layout yields
     * null, which only fails later when getView uses that field.
     */
    public static ProductDevelopCountAdapter$ViewHolder createHolder(LinearLayout rootLayout) {
        LinearLayout monthLayout = (LinearLayout) rootLayout.findViewById(R.id.monthLayout);
        LinearLayout marketLayout = (LinearLayout) rootLayout.findViewById(R.id.marketLayout);
        LinearLayout customerLayout = (LinearLayout) rootLayout.findViewById(R.id.customerLayout);
        LinearLayout salesmanLayout = (LinearLayout) rootLayout.findViewById(R.id.salesmanLayout);

        TextView monthLabel = (TextView) rootLayout.findViewById(R.id.monthLabel);
        TextView monthValue = (TextView) rootLayout.findViewById(R.id.monthValue);
        // unusedView and the priceLayout, planLayout, realLayout, productLayout and extraLayout
        // containers are kept in the holder but never read by the adapter.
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
        // The six amount views map one to one onto the adapter's receipt price, plan money, real
        // money, activity cost, increase cost and develop cost, in that order.
        TextView receiptPriceView = (TextView) rootLayout.findViewById(R.id.receiptPriceView);
        TextView planMoneyView = (TextView) rootLayout.findViewById(R.id.planMoneyView);
        LinearLayout realLayout = (LinearLayout) rootLayout.findViewById(R.id.realLayout);
        TextView realMoneyView = (TextView) rootLayout.findViewById(R.id.realMoneyView);
        TextView activityCostView = (TextView) rootLayout.findViewById(R.id.activityCostView);

        LinearLayout productLayout = (LinearLayout) rootLayout.findViewById(R.id.productLayout);
        LinearLayout extraLayout = (LinearLayout) rootLayout.findViewById(R.id.extraLayout);
        TextView increaseCostView = (TextView) rootLayout.findViewById(R.id.increaseCostView);
        TextView developCostView = (TextView) rootLayout.findViewById(R.id.developCostView);
        // The argument order here must match the private constructor exactly, since many
        // parameters share a type and the compiler cannot catch a swap.
        return new ProductDevelopCountAdapter$ViewHolder(rootLayout, monthLayout, marketLayout, customerLayout, salesmanLayout, productTypeLayout, priceLayout, planLayout, realLayout, productLayout, extraLayout, monthLabel, monthValue, unusedView, marketValue, customerLabel, customerValue, salesmanLabel, salesmanValue, productTypeLabel, productTypeValue, productLabel, productValue, receiptPriceView, planMoneyView, realMoneyView, activityCostView, increaseCostView, developCostView);
    }
}
