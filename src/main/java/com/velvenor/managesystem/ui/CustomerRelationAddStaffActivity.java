/*
 * Hosts a single CustomerRelationAddStaffFragment and passes the launching intent's org-code and
 * customer-code string extras to its factory; a missing extra is passed as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerRelationAddStaffActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return CustomerRelationAddStaffFragment.newInstance(getIntent().
				getStringExtra("com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_ORDCODE"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_CUSTOMER_CODE"));
		
	}

	
}
