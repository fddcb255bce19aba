/*
 * Hosts two pages, product detail and price detail, both built from the single
 * ProductLedgerContent passed in the launching intent under the same key the ledger list uses.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.ProductLedgerOriginal.ProductLedgerContent;

public class ProductLedgerPagerActivity extends BasePagerActivity
{
    private ProductLedgerContent  content;
    //顶部标签控件资源ID

    private int[] titleResIds = {R.string.productDetail, R.string.priceDetail};
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Read before super.onCreate so that content is already set if the base class builds its
        // pages during its own onCreate.
        content= (ProductLedgerContent) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.extra_content");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int[] getTabTitles() {
        return titleResIds;
    }
    
    @Override
    protected final Fragment createFirstFragment() {
        return ProductDetailFragment.newInstance(content);
    }
    @Override
    protected final Fragment createSecondFragment() {
        return PriceDetailFragment.newInstance(content);
    }
}
