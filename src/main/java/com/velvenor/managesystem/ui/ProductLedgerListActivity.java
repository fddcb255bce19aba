/*
 * Hosts a new ProductLedgerListFragment without passing any intent data.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductLedgerListActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new ProductLedgerListFragment();
    }

}
