/*
 * Hosts the need list for one customer, passing the customer record from the EXTRA_VALUE intent
 * extra to CustomerNeedListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerMainOriginal;

public class CustomerNeedListActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        CustomerMainOriginal.rCustomerMain customerMain = (CustomerMainOriginal.rCustomerMain)
                getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return CustomerNeedListFragment.newInstance(customerMain);
    }

}
