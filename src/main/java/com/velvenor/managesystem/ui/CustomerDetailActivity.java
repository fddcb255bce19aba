/*
 * Hosts a CustomerDetailFragment built from the customer record and display type passed in the
 * starting intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerMainOriginal.rCustomerMain;

public class CustomerDetailActivity extends SingleFragmentActivity{
	@Override
	protected final Fragment createFragment() {
		// Type defaults to 0 when the extra is absent.
		int type = getIntent().getIntExtra("com.velvenor.managesystem.EXTRA_TYPE", 0);
		rCustomerMain customer = (rCustomerMain) getIntent().getSerializableExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_detail");
		return CustomerDetailFragment.newInstance(customer, type);
	}
}
