/*
 * Reads a start time string, a Date and a type from its launching intent each time createFragment
 * runs, and passes all three to PersonalOrAssignSearchFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import java.util.Date;

public class PersonalOrAssignSearchActivity extends SingleFragmentActivity {
	private String startTime;
	private Date date;
	private String type;
	@Override
	protected final Fragment createFragment() {
		startTime = getIntent().getStringExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME");
		date = (Date) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE");
		// The type key is named after PersonalScoreListAdapter, so the launching code must use
		// that exact key.
		type = getIntent().getStringExtra("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE");
		return PersonalOrAssignSearchFragment.newInstance(startTime, date, type);
	}
}
