/*
 * Reads one ProductSalesContent row from the launching intent and hands it to
 * ProductSaleDetailFragment.newInstance. The extra key must match the one the sender uses.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesOriginal.ProductSalesContent;

public class ProductSaleDetailActivity extends SingleFragmentActivity
{
    private ProductSalesContent content;



    @Override
    protected final Fragment createFragment()
    {

        content= (ProductSalesContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProductSaleDetailActivity.EXTRA_CONTENT");
        return ProductSaleDetailFragment.newInstance(content);
    }
}
