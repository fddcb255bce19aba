/*
 * Hosts ProductDevelopDetailFragment with the sales record taken from the EXTRA_CONTENT extra.
 * When the launcher puts no such extra, as the list screen's add action does, null is passed on.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesOriginal;

public class ProductDevelopDetailActivity extends SingleFragmentActivity {

    private ProductSalesOriginal.ProductSalesContent detailContent;

    @Override
    protected final Fragment createFragment() {
        detailContent = (ProductSalesOriginal.ProductSalesContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.ProductDevelopDetailFragment.EXTRA_CONTENT");
        return ProductDevelopDetailFragment.newInstance(detailContent);
    }
}
