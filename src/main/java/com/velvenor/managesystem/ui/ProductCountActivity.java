/*
 * Reads the ProductSearchContent from the launching intent under ProductCountFragment.EXTRA_COUNT
 * and passes it to the fragment it creates.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSearchContent;

public class ProductCountActivity extends SingleFragmentActivity
{
    private ProductSearchContent content;
    @Override
    protected final Fragment createFragment()
    {
        content = (ProductSearchContent) getIntent().getSerializableExtra(ProductCountFragment.EXTRA_COUNT);
        return ProductCountFragment.newInstance(content);
    }

}
