/*
 * Hosts KnowLedgeAnnounceSearchFragment and passes it the start date, end date, type and keyword
 * extras from its own intent. Any missing extra reaches the fragment as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class KnowLedgeAnnounceSearchActivity extends SingleFragmentActivity{

	@Override
	protected final Fragment createFragment() {
		return KnowLedgeAnnounceSearchFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_START_DATE"),getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE"),getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_TYPE"),getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_KEY_WORDS"));
	}

}
