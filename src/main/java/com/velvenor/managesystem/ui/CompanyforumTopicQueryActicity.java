/*
 * Hosts the topic query form, forwarding the staff id and name and start and end date extras to
 * CompanyforumTopicQueryFragment.newInstance. Missing extras arrive as null, and the form then
 * fills in its defaults.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CompanyforumTopicQueryActicity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		String staffId = getIntent().getStringExtra(CompanyforumTopicQueryFragment.REQUEST_STAFF_ID);
		String staffName = getIntent().getStringExtra(CompanyforumTopicQueryFragment.REQUEST_STAFF_NAME);
		String beginDate = getIntent().getStringExtra(CompanyforumTopicQueryFragment.REQUEST_START_DATE);
		String endDate = getIntent().getStringExtra(CompanyforumTopicQueryFragment.REQUEST_END_DATE);
		return CompanyforumTopicQueryFragment.newInstance(staffId, staffName, beginDate, endDate);
	}

}
