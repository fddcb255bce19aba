/*
 * Hosts a single OrderNumberListFragment, which returns the picked order to this activity's
 * caller.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OrderNumberListActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new OrderNumberListFragment();
    }
}
