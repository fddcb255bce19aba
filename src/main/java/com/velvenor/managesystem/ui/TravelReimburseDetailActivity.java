/*
 * Hosts one reimbursement fragment chosen by the EXTRA_TYPE int: 0 opens the add screen with a
 * code and 1 opens the edit screen with the loan content.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.utils.LogUtil;

public class TravelReimburseDetailActivity extends SingleFragmentActivity {

	private Fragment fragment5;
	private String code;

	@Override
	protected final Fragment createFragment() {
		// A missing extra reads as 0, so such intents open the add screen.
		int intExtra = getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
		switch (intExtra) {
		case 0:
			// The code is the only input the add screen gets here.
			code = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_CODE");
			fragment5 = AddTravelReimburseDetailFragment.newInstance(code);
			LogUtil.e("==========" + code);
			break;
		case 1:
			fragment5 = EditeTravelReimburseFragment.newInstance((EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT"));
			break;

		default:
			break;
		}
		return fragment5;
	}

}
