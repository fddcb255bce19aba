package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.entity.ProductSalesOriginal;

import java.util.List;

/**
 * List adapter for product development rows; the rows of the sales list, with the record's
 * salesman as the person.
 */
public class ProductDevelopListAdapter extends ProductSalesListAdapter {

    public ProductDevelopListAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> list) {
        super(context, list);
    }

    @Override
    protected String getPersonName(ProductSalesOriginal.ProductSalesContent content) {
        return content.getSalesManName();
    }
}
