/*
 * Hosts a StaffScoreFillListFragment as this activity's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class StaffScoreFillListActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new StaffScoreFillListFragment();
	}
}
