/*
 * Hosts a CheckDetailFragment built from five string extras of the launching intent; the
 * EXTRA_TYPE value decides which concrete subclass is created.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CheckDetailActivity extends SingleFragmentActivity {

	@Override protected final Fragment createFragment() {
		String mType = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_TYPE");
		Fragment fragment = CheckDetailFragment.newInstance(getIntent().getStringExtra(
				"com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID"), mType,
				getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_FILE"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATASTATUS"));
		return fragment;
	}

}
