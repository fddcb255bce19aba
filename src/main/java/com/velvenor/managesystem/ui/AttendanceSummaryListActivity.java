/*
 * Single-fragment activity whose only content is the attendance summary list.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AttendanceSummaryListActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new AttendanceSummaryListFragment();
	}

}
