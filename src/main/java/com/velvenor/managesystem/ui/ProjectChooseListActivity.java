/*
 * Hosts a ProjectChooseListFragment as its single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProjectChooseListActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new ProjectChooseListFragment();
	}


}
