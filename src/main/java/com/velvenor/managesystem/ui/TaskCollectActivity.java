/*
 * Hosts a TaskCollectListFragment as this single-fragment activity's only content.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class TaskCollectActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new TaskCollectListFragment();
	}
}
