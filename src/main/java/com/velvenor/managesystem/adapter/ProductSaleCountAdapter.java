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
 * List adapter for product sales statistics; it mirrors the development count adapter but shows
 * unit price, real data, plan data and difference.
 */
public class ProductSaleCountAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent> {
    private LayoutInflater inflater;
    private ProductSearchContent searchContent;
    private BaseVolleyActivity activity;

    public ProductSaleCountAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> productList,
                                   ProductSearchContent productSearchContent) {
        super(context, 0, productList);
        inflater = LayoutInflater.from(context);
        this.searchContent = productSearchContent;
        activity = (BaseVolleyActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductSaleCountAdapter$ViewHolder holder;

        if (convertView == null) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_product_sale_count, parent, false);
            holder = ProductSaleCountAdapter$ViewHolder.createHolder(linearLayout);
            linearLayout.setTag(holder);

            // Dynamic config titles and visibility are applied only on first inflation, keyed by
            // the productSaleCount string.
            DynamicConfigLab.getInstance(activity, getContext().getString(R.string.productSaleCount))
                    .applyTitles(holder.rootLayout);
            DynamicConfigLab.getInstance(activity, getContext().getString(R.string.productSaleCount))
                    .applyVisibility(holder.rootLayout);
        } else {
            holder = (ProductSaleCountAdapter$ViewHolder) convertView.getTag();
        }

        ProductSalesOriginal.ProductSalesContent content = getItem(position);
        // Rows hidden for an empty search field are never made visible again, so recycled rows
        // keep that state across searches.
        if (!TextUtils.isEmpty(searchContent.getMonth())) {
            holder.monthLabel.setText(R.string.month);
            holder.monthValue.setText(content.getInMonth());
        } else {
            holder.monthLayout.setVisibility(View.GONE);
        }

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

        if (!TextUtils.isEmpty(searchContent.getSaleman())) {
            holder.salesmanLabel.setText(R.string.salesman);
            // The salesman value here comes from getRegStaffName.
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

        holder.productLabel.setText(R.string.product);
        holder.productValue.setText(content.getProduct());

        // A null value is formatted with an empty string so the label still appears with a blank
        // value.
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

        return holder.rootLayout;
    }

}
