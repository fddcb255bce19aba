/*
 * Reads the ProductSalesSearchContent criteria from the launching intent and passes them to
 * ProductSaleSearchFragment.newInstance. The value is null if the sender attached no extra under
 * this key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesSearchContent;

public class ProductSaleSearchActivity extends SingleFragmentActivity
{
    private ProductSalesSearchContent searchContent;
    @Override
    protected final Fragment createFragment()
    {
        searchContent = (ProductSalesSearchContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH");
        return ProductSaleSearchFragment.newInstance(searchContent);
    }
}
