/*
 * Hosts a CheckedOfflistFragment, passing on the codes string from the launching intent as its
 * only argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CheckedOffListActivity extends SingleFragmentActivity{

	private String strDates;
	@Override
	protected final Fragment createFragment() {
		strDates = getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckedOfflistFragment.EXTRA_CODES");
		return CheckedOfflistFragment.newInstance(strDates);
	}

}
