package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ProductSalesOriginal;

import java.util.List;

/**
 * List adapter for product sales rows: month, customer, product, salesperson and status.
 */
public class ProductSalesListAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent> {
    private LayoutInflater inflater;

    public ProductSalesListAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ProductSalesOriginal.ProductSalesContent content = getItem(position);
        // 第一行：产品 客户；第二行：月份 业务员 状态
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(content.getProduct() + "  " + content.getCustomer());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(content.getInMonth() + "  "
                + getPersonName(content) + "  " + content.getDataStatus());
        return convertView;
    }

    /** 业务员：销售记录为登记人 */
    protected String getPersonName(ProductSalesOriginal.ProductSalesContent content) {
        return content.getRegStaffName();
    }
}
