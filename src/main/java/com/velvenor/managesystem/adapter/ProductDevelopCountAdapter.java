package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSearchContent;

import java.util.List;

/**
 * List adapter for product development statistics; which grouping rows show depends on the fields
 * filled in the search criteria passed at construction.
 */
public class ProductDevelopCountAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent> {
    private LayoutInflater inflater;
    private ProductSearchContent searchContent;
    private BaseVolleyActivity activity;

    /**
     * The context must be a BaseVolleyActivity, or the cast below throws ClassCastException at
     * construction.
     */
    public ProductDevelopCountAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> productList,
                                      ProductSearchContent productSearchContent) {
        super(context, 0, productList);
        inflater = LayoutInflater.from(context);
        this.searchContent = productSearchContent;
        activity = (BaseVolleyActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductDevelopCountAdapter$ViewHolder holder;

        if (convertView == null) {
            // Inflating with parent and attachToRoot false keeps the list's layout params without
            // adding the row to the list itself.
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_product_develop_count, parent, false);
            holder = ProductDevelopCountAdapter$ViewHolder.createHolder(linearLayout);
            linearLayout.setTag(holder);
            // Titles and visibility from the dynamic config are applied only once, when a row is
            // first inflated; recycled rows keep whatever those calls set.
            DynamicConfigLab.getInstance(activity, getContext().getString(R.string.productDevelopCount))
                    .applyTitles(holder.rootLayout);
            DynamicConfigLab.getInstance(activity, getContext().getString(R.string.productDevelopCount))
                    .applyVisibility(holder.rootLayout);
        } else {
            holder = (ProductDevelopCountAdapter$ViewHolder) convertView.getTag();
        }

        ProductSalesOriginal.ProductSalesContent content = getItem(position);
        // A grouping row is hidden when its search field is empty. Once set to GONE it is never
        // set back to VISIBLE, so a recycled row stays hidden even if a later search fills that
        // field.
        if (!TextUtils.isEmpty(searchContent.getMonth())) {
            holder.monthLabel.setText(R.string.month);
            holder.monthValue.setText(content.getInMonth());
        } else {
            holder.monthLayout.setVisibility(View.GONE);
        }

        // The market row keeps its layout label; only its value is set here.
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

        // In this adapter the salesman value comes from getSalesManName, while the sale count
        // adapter uses getRegStaffName.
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

        holder.productLabel.setText(R.string.product);
        holder.productValue.setText(content.getProduct());

        // A null amount formats with an empty string, so the label still shows with a blank value
        // instead of the text "null".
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

        return holder.rootLayout;
    }

}
