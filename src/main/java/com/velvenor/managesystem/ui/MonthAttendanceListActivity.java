/*
 * Hosts a new MonthAttendanceListFragment as the screen's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MonthAttendanceListActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new MonthAttendanceListFragment();
	}

}
