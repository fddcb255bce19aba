/*
 * Hosts ContractListFragment, passing the order id extra through newInstance. A missing extra
 * becomes null and the list is not filtered by order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ContractListActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        String orderId=getIntent().getStringExtra(ContractListFragment.EXTRA_ORDER_ID);
        Fragment fragment=ContractListFragment.newInstance(orderId);
        return fragment;
    }
}
