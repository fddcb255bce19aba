/*
 * Reads the ProjectCountContent passed in its launch intent and hosts a SearchProjectCountFragment
 * built from it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class SearchProjectCountActivity extends SingleFragmentActivity{
	private ProjectCountContent countContent;
	@Override
	protected final Fragment createFragment() {
		countContent=(ProjectCountContent)getIntent().getSerializableExtra("com.velvenor.managesystem.entity.SearchProjectCountFragment.EXTRA_CONTENT");
		return SearchProjectCountFragment.newInstance(countContent);
	}
}
