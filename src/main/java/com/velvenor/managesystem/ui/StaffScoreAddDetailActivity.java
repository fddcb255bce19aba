/*
 * Reads the PersonalScoreContent intent extra and passes it to
 * StaffScoreAddDetailFragment.newInstance, which stores it in the fragment's arguments under the
 * same key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.PersonalScoreList;

public class StaffScoreAddDetailActivity extends SingleFragmentActivity{

	@Override
	protected Fragment createFragment() {
		PersonalScoreList.PersonalScoreContent f = (PersonalScoreList.PersonalScoreContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE");
		return StaffScoreAddDetailFragment.newInstance(f);
	}

}
