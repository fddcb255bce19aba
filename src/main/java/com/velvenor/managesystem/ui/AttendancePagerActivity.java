/*
 * Hosts two tabs: the first holds the new sign-in form and the second holds the user's record
 * list. When the form reports success through onSignSuccess, the activity switches to the list tab
 * and reloads it from page 1. This relies on createSecondFragment having already stored listFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

public class AttendancePagerActivity extends BasePagerActivity implements
		NewAttendanceDetailFragment.Callbacks {

	/**
	 * Tab titles in tab order. Index 0 is the sign-in form and index 1 is the list that
	 * onSignSuccess selects.
	 */
	private int[] titleIds = { R.string.attendance_attendanceBn,
			R.string.attendance_attendanceRecord};
	private AttendanceListFragment listFragment;
	private NewAttendanceDetailFragment detailFragment; 

	@Override
	public final void onSignSuccess() {
		selectTab(1);
		listFragment.reload();

	}

	@Override
	protected final Fragment createFirstFragment() {
		detailFragment=new NewAttendanceDetailFragment();
		return detailFragment;
	}

	@Override
	protected final Fragment createSecondFragment() {
		listFragment = new AttendanceListFragment();
		return listFragment;
	}

	@Override
	protected final int[] getTabTitles() {
		return titleIds;

	}

}
