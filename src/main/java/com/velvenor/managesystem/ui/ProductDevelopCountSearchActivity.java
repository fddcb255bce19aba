/*
 * Hosts ProductDevelopCountSearchFragment and passes it the column choice that the count screen
 * put in the intent under the EXTRA_COUNT key, the same key the result is returned under.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProductSearchContent;

public class ProductDevelopCountSearchActivity extends SingleFragmentActivity {

    private ProductSearchContent searchContent;

    @Override
    protected final Fragment createFragment() {
        searchContent = (ProductSearchContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.ProductDevelopCountSearchFragment.EXTRA_COUNT");
        return ProductDevelopCountSearchFragment.newInstance(searchContent);
    }
}
