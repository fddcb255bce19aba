/*
 * Hosts a ProductSalesListFragment as its single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductSalesListActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new ProductSalesListFragment();
    }
}
