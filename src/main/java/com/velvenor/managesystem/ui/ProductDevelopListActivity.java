/*
 * Hosts a new ProductDevelopListFragment; no intent data is read or passed on.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductDevelopListActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new ProductDevelopListFragment();
    }
}
