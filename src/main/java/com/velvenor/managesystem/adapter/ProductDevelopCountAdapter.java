/*
 * Binds each ProductSalesContent record to a row inflated from item_product_develop_count, showing
 * the product, its receipt price, plan money, real money and three cost figures. The search
 * criteria given to the constructor decide which grouping sections appear in a row (month, market,
 * customer, salesman and product type). A non-empty criterion fills its section from the record,
 * and an empty one hides it. getView inflates a row only when the list offers no recycled view. It
 * caches the row's children in a ViewHolder kept as the row's tag, and applies DynamicConfigLab
 * titles and visibility once per inflated row. Reused rows go straight to data binding.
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

public class ProductDevelopCountAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent> {
    /**
     * Created once from the constructor's context and used for every row inflation, so getView
     * never builds its own inflater.
     */
    private LayoutInflater inflater;
    /**
     * Search criteria read on every bind; each of its five grouping fields chooses between filling
     * and hiding one section of the row.
     */
    private ProductSearchContent searchContent;
    /**
     * The same context cast to BaseVolleyActivity; DynamicConfigLab.getInstance is given it
     * together with the screen key string.
     */
    private BaseVolleyActivity activity;

    public ProductDevelopCountAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> productList,
                                      ProductSearchContent productSearchContent) {
        // Resource id 0 is passed because getView inflates its own layout and never falls back to
        // ArrayAdapter's default row creation.
        super(context, 0, productList);
        inflater = LayoutInflater.from(context);
        this.searchContent = productSearchContent;
        // Precondition: the context must be a BaseVolleyActivity, otherwise this cast throws
        // ClassCastException while the adapter is being built.
        activity = (BaseVolleyActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means the list has no recycled row to hand back, so a new row is
        // inflated and its holder built. Otherwise the holder stored as the tag is reused and
        // every findViewById lookup is skipped.
        if (convertView == null) {
            // attachToRoot is false so the parent only supplies layout parameters; the list
            // attaches the returned row itself.
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_product_develop_count, parent, false);
            holder = ViewHolder.createHolder(linearLayout);
            // The reuse branch reads this tag back and casts it, so every row this adapter returns
            // must carry its holder here.
            linearLayout.setTag(holder);
            // Both DynamicConfigLab passes use the productDevelopCount string as the key and run
            // only for newly inflated rows, so a reused row keeps what was applied when it was
            // first inflated. They run before the search-criteria checks below, which can still
            // hide further sections afterwards.
            DynamicConfigLab.getInstance(activity, getContext().getString(R.string.productDevelopCount))
                    .applyTitles(holder.rootLayout);
            DynamicConfigLab.getInstance(activity, getContext().getString(R.string.productDevelopCount))
                    .applyVisibility(holder.rootLayout);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The record is taken from ArrayAdapter's list at the same position the list asked for.
        ProductSalesOriginal.ProductSalesContent content = getItem(position);
        // Each grouping section follows one pattern. When the criterion is non-empty, the label
        // and value are filled from the record; when it is null or empty, TextUtils.isEmpty covers
        // both and the whole section is set GONE. For example, a search with a month set and an
        // empty customer shows getInMonth in the month row and hides customerLayout.
        if (!TextUtils.isEmpty(searchContent.getMonth())) {
            holder.monthLabel.setText(R.string.month);
            holder.monthValue.setText(content.getInMonth());
        } else {
            holder.monthLayout.setVisibility(View.GONE);
        }

        // The market section writes only its value view; its label keeps whatever text the layout
        // or DynamicConfigLab gave it.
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

        // The salesman section shows getSalesManName here, whereas ProductSaleCountAdapter shows
        // getRegStaffName in the same section.
        if (!TextUtils.isEmpty(searchContent.getSaleman())) {
            holder.salesmanLabel.setText(R.string.salesman);
            holder.salesmanValue.setText(content.getSalesManName());
        } else {
            holder.salesmanLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(searchContent.getProductType())) {
            holder.productTypeLabel.setText(R.string.productType);
            holder.productTypeValue.setText(content.getProductKind());
        } else {
            holder.productTypeLayout.setVisibility(View.GONE);
        }

        // The product section has no criterion check, so it is filled on every row.
        holder.productLabel.setText(R.string.product);
        holder.productValue.setText(content.getProduct());

        // Each of the six money and cost columns formats its value into a parameterised string
        // resource. A null value is replaced by an empty string, so the label text still appears
        // with "" inserted where the value would go. Every column is written on each bind, so a
        // recycled row never keeps the previous record's figures.
        if (content.getReceiptPrice() == null) {
            holder.receiptPriceView.setText(getContext().getString(R.string.receiptPriceParam, ""));
        } else {
            holder.receiptPriceView.setText(getContext().getString(R.string.receiptPriceParam, content.getReceiptPrice()));
        }

        if (content.getPlanMoney() == null) {
            holder.planMoneyView.setText(getContext().getString(R.string.planMoneyParam, ""));
        } else {
            holder.planMoneyView.setText(getContext().getString(R.string.planMoneyParam, content.getPlanMoney()));
        }

        if (content.getRealMoney() == null) {
            holder.realMoneyView.setText(getContext().getString(R.string.realMoneyParam, ""));
        } else {
            holder.realMoneyView.setText(getContext().getString(R.string.realMoneyParam, content.getRealMoney()));
        }

        if (content.getActivityCost() == null) {
            holder.activityCostView.setText(getContext().getString(R.string.activityCostParam, ""));
        } else {
            holder.activityCostView.setText(getContext().getString(R.string.activityCostParam, content.getActivityCost()));
        }

        if (content.getIncreaseCost() == null) {
            holder.increaseCostView.setText(getContext().getString(R.string.increaseCostParam, ""));
        } else {
            holder.increaseCostView.setText(getContext().getString(R.string.increaseCostParam, content.getIncreaseCost()));
        }

        if (content.getDevelopCost() == null) {
            holder.developCostView.setText(getContext().getString(R.string.developCostParam, ""));
        } else {
            holder.developCostView.setText(getContext().getString(R.string.developCostParam, content.getDevelopCost()));
        }

        // The root layout is returned on both paths; it is the view whose tag holds this holder.
        return holder.rootLayout;
    }

    /**
     * Caches the child views of one inflated row so that repeated binds avoid findViewById;
     * instances are created only through createHolder.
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

        private ViewHolder(LinearLayout rootLayout, LinearLayout monthLayout, LinearLayout marketLayout, LinearLayout customerLayout, LinearLayout salesmanLayout, LinearLayout productTypeLayout, LinearLayout priceLayout, LinearLayout planLayout, LinearLayout realLayout, LinearLayout productLayout, LinearLayout extraLayout, TextView monthLabel, TextView monthValue, TextView unusedView, TextView marketValue, TextView customerLabel, TextView customerValue, TextView salesmanLabel, TextView salesmanValue, TextView productTypeLabel, TextView productTypeValue, TextView productLabel, TextView productValue, TextView receiptPriceView, TextView planMoneyView, TextView realMoneyView, TextView activityCostView, TextView increaseCostView, TextView developCostView) {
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
         * Looks up every section layout and text view in a freshly inflated row by id. The casts
         * assume item_product_develop_count declares these ids as LinearLayout or TextView. An id
         * the layout lacks leaves that field null, and a setText or setVisibility on it in getView
         * would then throw NullPointerException.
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
            TextView receiptPriceView = (TextView) rootLayout.findViewById(R.id.receiptPriceView);
            TextView planMoneyView = (TextView) rootLayout.findViewById(R.id.planMoneyView);
            LinearLayout realLayout = (LinearLayout) rootLayout.findViewById(R.id.realLayout);
            TextView realMoneyView = (TextView) rootLayout.findViewById(R.id.realMoneyView);
            TextView activityCostView = (TextView) rootLayout.findViewById(R.id.activityCostView);

            LinearLayout productLayout = (LinearLayout) rootLayout.findViewById(R.id.productLayout);
            LinearLayout extraLayout = (LinearLayout) rootLayout.findViewById(R.id.extraLayout);
            TextView increaseCostView = (TextView) rootLayout.findViewById(R.id.increaseCostView);
            TextView developCostView = (TextView) rootLayout.findViewById(R.id.developCostView);
            // The argument order must match the private constructor's parameter order, which
            // differs from the field declaration order: productLayout comes tenth, before
            // extraLayout. Swapping two arguments of the same type still compiles but wires the
            // wrong view.
            return new ViewHolder(rootLayout, monthLayout, marketLayout, customerLayout, salesmanLayout, productTypeLayout, priceLayout, planLayout, realLayout, productLayout, extraLayout, monthLabel, monthValue, unusedView, marketValue, customerLabel, customerValue, salesmanLabel, salesmanValue, productTypeLabel, productTypeValue, productLabel, productValue, receiptPriceView, planMoneyView, realMoneyView, activityCostView, increaseCostView, developCostView);
        }
    }
}
