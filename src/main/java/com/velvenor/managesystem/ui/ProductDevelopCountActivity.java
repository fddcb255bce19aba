/*
 * Hosts ProductDevelopCountFragment and passes it the search criteria that the caller put in the
 * launch intent under the count fragment's EXTRA_VALUE key, unchanged, through newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSalesSearchContent;

public class ProductDevelopCountActivity extends SingleFragmentActivity {

    private ProductSalesSearchContent searchContent;

    @Override
    protected final Fragment createFragment() {
        searchContent = (ProductSalesSearchContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.ProductDevelopCountFragment.EXTRA_VALUE");
        return ProductDevelopCountFragment.newInstance(searchContent);
    }
}
