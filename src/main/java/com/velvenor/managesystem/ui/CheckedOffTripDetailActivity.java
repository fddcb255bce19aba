/*
 * Hosts a CheckedOffTripDetailFragment for the trip code that CheckedOffdetailFragment puts into
 * the intent extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CheckedOffTripDetailActivity extends SingleFragmentActivity{

	@Override
	protected final Fragment createFragment() {
		String listcode = getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckedOffTripDetailFragment.EXTRA_ID");
		return CheckedOffTripDetailFragment.newInstance(listcode);
	}

}
