/*
 * Builds its single fragment from four intent extras: the customer need to show, a page type, and
 * the customer's name and id.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerNeed;

public class CustomerNeedActivity extends SingleFragmentActivity
{
    @Override
    protected final Fragment createFragment()
    {
        // Page type defaults to 0 when the extra is absent, and the string and serializable extras
        // come back null if they are missing.
        int pageType = getIntent().getIntExtra("com.velvenor.managesystem.EXTRA_TYPE", 0);
        String customerName = getIntent().getStringExtra("com.velvenor.managesystem.CUSTOMER_NAME");
        String customerId = getIntent().getStringExtra("com.velvenor.managesystem.CUSTOMER_ID");
        return CustomerNeedFragment.newInstanceForCustomer((CustomerNeed) getIntent().getSerializableExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED"), pageType, customerName, customerId);
    }
}
