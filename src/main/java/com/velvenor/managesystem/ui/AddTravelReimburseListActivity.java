/*
 * Hosts one fragment chosen by the EXTRA_TYPE intent extra: 0 shows a travel list entry with its
 * loan, 1 adds an entry from a loan and 2 edits an existing entry. Each fragment is built from
 * serializable extras.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.TravelListContent;

public class AddTravelReimburseListActivity extends SingleFragmentActivity {
	private Fragment fragment2;
	private TravelListContent travelListContent;
	private EmployeeLoanContent loanContent;

	@Override
	protected final Fragment createFragment() {
		// A missing extra counts as 0; a type outside 0 to 2 leaves fragment2 as it was, which is
		// null on a first call.
		int type = getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
		switch (type) {
		case 0:
			travelListContent = (TravelListContent) getIntent()
					.getSerializableExtra(
							"com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
			loanContent = (EmployeeLoanContent) getIntent()
					.getSerializableExtra(
							"com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT");
			fragment2 = ShowTravelReimburseListDetailFragment.newInstance(
					travelListContent, loanContent);
			break;
		case 1:
			// Type 1 reads the loan under a different key from the one type 0 uses.
			loanContent = (EmployeeLoanContent) getIntent()
					.getSerializableExtra(
							"com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
			fragment2 = AddTravelReimburseListDetailFragment.newInstance(loanContent);
			break;
		case 2:
			travelListContent = (TravelListContent) getIntent()
					.getSerializableExtra(
							"com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
			fragment2 = EditTravelReimburseListDetailFragment.newInstance(
					travelListContent);
			break;
		default:
			break;
		}
		return fragment2;
	}
}
