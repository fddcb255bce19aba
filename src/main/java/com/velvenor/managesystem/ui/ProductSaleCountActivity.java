/*
 * Reads the ProductSalesSearchContent criteria from the launching intent and passes them to
 * ProductSaleCountFragment, which keeps them in its arguments. The extra key must match the one
 * the caller uses.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesSearchContent;

public class ProductSaleCountActivity extends SingleFragmentActivity
{

    private ProductSalesSearchContent content;


    @Override
    protected final Fragment createFragment()
    {
        content= (ProductSalesSearchContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProductSaleCountFragment.EXTRA_VALUE");
        return ProductSaleCountFragment.newInstance(content);
    }
}
