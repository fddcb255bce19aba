/*
 * Binds each ProductSalesContent record to a row inflated from item_product_sale_count, showing
 * the product with its unit price, real data, plan data and difference. The search criteria given
 * to the constructor choose which grouping sections a row shows (month, market, customer, salesman
 * and product type). A non-empty criterion fills its section and an empty one hides it. New rows
 * are inflated only when no recycled view is offered. Their child views are cached in a ViewHolder
 * kept as the row's tag, and DynamicConfigLab titles and visibility are applied once per inflated
 * row.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSearchContent;

import java.util.List;

public class ProductSaleCountAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent> {
    private LayoutInflater inflater;
    /**
     * Search criteria consulted on every bind; each grouping field decides whether its section is
     * filled or hidden.
     */
    private ProductSearchContent searchContent;
    /**
     * The constructor's context cast to BaseVolleyActivity, used only as the argument to
     * DynamicConfigLab.getInstance.
     */
    private BaseVolleyActivity activity;

    public ProductSaleCountAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> productList,
                                   ProductSearchContent productSearchContent) {
        // Resource id 0 is passed because getView inflates item_product_sale_count itself.
        super(context, 0, productList);
        inflater = LayoutInflater.from(context);
        this.searchContent = productSearchContent;
        // The context must be a BaseVolleyActivity, or constructing the adapter throws
        // ClassCastException.
        activity = (BaseVolleyActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Without a recycled view a row is inflated and its holder built and tagged. With one, the
        // tagged holder is reused without any findViewById.
        if (convertView == null) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_product_sale_count, parent, false);
            holder = ViewHolder.createHolder(linearLayout);
            linearLayout.setTag(holder);

            // Both passes are keyed by the productSaleCount string and run only when a row is
            // first inflated. Any section they hide stays hidden on reuse, and the criteria checks
            // below can hide more.
            DynamicConfigLab.getInstance(activity, getContext().getString(R.string.productSaleCount))
                    .applyTitles(holder.rootLayout);
            DynamicConfigLab.getInstance(activity, getContext().getString(R.string.productSaleCount))
                    .applyVisibility(holder.rootLayout);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductSalesOriginal.ProductSalesContent content = getItem(position);
        // Non-empty criterion fills the section's label and value from the record; a null or empty
        // one sets the whole section GONE. For example, a search naming only a market shows
        // getMarketend in the market row and hides the month, customer, salesman and product type
        // sections.
        if (!TextUtils.isEmpty(searchContent.getMonth())) {
            holder.monthLabel.setText(R.string.month);
            holder.monthValue.setText(content.getInMonth());
        } else {
            holder.monthLayout.setVisibility(View.GONE);
        }

        // Only the market value is written; the market label keeps the text from the layout or
        // DynamicConfigLab.
        if (!TextUtils.isEmpty(searchContent.getMarket())) {
            holder.marketValue.setText(content.getMarketend());
        } else {
            holder.marketLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(searchContent.getCustomer())) {
            holder.customerLabel.setText(R.string.customer);
            holder.customerValue.setText(content.getCustomer());
        } else {
            holder.customerLayout.setVisibility(View.GONE);
        }

        // The salesman section shows getRegStaffName, not getSalesManName as in
        // ProductDevelopCountAdapter.
        if (!TextUtils.isEmpty(searchContent.getSaleman())) {
            holder.salesmanLabel.setText(R.string.salesman);
            holder.salesmanValue.setText(content.getRegStaffName());
        } else {
            holder.salesmanLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(searchContent.getProductType())) {
            holder.productTypeLabel.setText(R.string.productType);
            holder.productTypeValue.setText(content.getProductKind());
        } else {
            holder.productTypeLayout.setVisibility(View.GONE);
        }

        // The product section has no criterion and is filled on every row.
        holder.productLabel.setText(R.string.product);
        holder.productValue.setText(content.getProduct());

        // Each of the four figures is formatted into its parameterised string resource, with an
        // empty string substituted for a null value so the label still shows. All four are
        // rewritten on each bind, so a recycled row never keeps the previous record's numbers.
        if (content.getUnitPrice() == null) {
            holder.unitPriceView.setText(getContext().getString(R.string.unitPriceParam, ""));
        } else {
            holder.unitPriceView.setText(getContext().getString(R.string.unitPriceParam, content.getUnitPrice()));
        }

        if (content.getRealData() == null) {
            holder.realDataView.setText(getContext().getString(R.string.realDataParam, ""));
        } else {
            holder.realDataView.setText(getContext().getString(R.string.realDataParam, content.getRealData()));
        }

        if (content.getPlanData() == null) {
            holder.planDataView.setText(getContext().getString(R.string.planDataParam, ""));
        } else {
            holder.planDataView.setText(getContext().getString(R.string.planDataParam, content.getPlanData()));
        }

        if (content.getDifferent() == null) {
            holder.differentView.setText(getContext().getString(R.string.diffParam, ""));
        } else {
            holder.differentView.setText(getContext().getString(R.string.diffParam, content.getDifferent()));
        }

        // The same root layout carries this holder as its tag on both the inflate and reuse paths.
        return holder.rootLayout;
    }

    /**
     * Caches one row's child views so that later binds skip findViewById; it is built only through
     * createHolder.
     */
    static class ViewHolder {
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

        private ViewHolder(LinearLayout rootLayout, LinearLayout monthLayout, LinearLayout marketLayout, LinearLayout customerLayout, LinearLayout salesmanLayout, LinearLayout productTypeLayout, LinearLayout priceLayout, LinearLayout planLayout, LinearLayout realLayout, LinearLayout productLayout, TextView monthLabel, TextView monthValue, TextView unusedView, TextView marketValue, TextView customerLabel, TextView customerValue, TextView salesmanLabel, TextView salesmanValue, TextView productTypeLabel, TextView productTypeValue, TextView productLabel, TextView productValue, TextView unitPriceView, TextView realDataView, TextView planDataView, TextView differentView) {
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
         * Looks up the section layouts and text views of a freshly inflated row by id. The casts
         * assume the layout declares each id with the matching widget type, and an id the layout
         * lacks leaves its field null.
         */
        public static ViewHolder createHolder(LinearLayout rootLayout) {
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
            // The four value views are found under other field names' ids. unitPriceView uses
            // receiptPriceView, realDataView uses planMoneyView, planDataView uses realMoneyView
            // and differentView uses activityCostView. The field names, not the ids, say which
            // figure each view shows.
            TextView unitPriceView = (TextView) rootLayout.findViewById(R.id.receiptPriceView);
            TextView realDataView = (TextView) rootLayout.findViewById(R.id.planMoneyView);
            LinearLayout realLayout = (LinearLayout) rootLayout.findViewById(R.id.realLayout);
            TextView planDataView = (TextView) rootLayout.findViewById(R.id.realMoneyView);
            TextView differentView = (TextView) rootLayout.findViewById(R.id.activityCostView);
            LinearLayout productLayout = (LinearLayout) rootLayout.findViewById(R.id.productLayout);
            // Arguments must follow the private constructor's parameter order, where productLayout
            // is tenth. Swapping same-typed arguments still compiles but binds the wrong view.
            return new ViewHolder(rootLayout, monthLayout, marketLayout, customerLayout, salesmanLayout, productTypeLayout, priceLayout, planLayout, realLayout, productLayout, monthLabel, monthValue, unusedView, marketValue, customerLabel, customerValue, salesmanLabel, salesmanValue, productTypeLabel, productTypeValue, productLabel, productValue, unitPriceView, realDataView, planDataView, differentView);
        }
    }
}
