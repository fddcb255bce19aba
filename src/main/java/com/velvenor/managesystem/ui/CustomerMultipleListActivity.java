/*
 * Hosts a single CustomerMultipleListFragment, the multi-select customer list, as its only
 * content.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerMultipleListActivity extends SingleFragmentActivity{
    @Override
    protected final Fragment createFragment()
    {
        return new CustomerMultipleListFragment();
    }
}
