/*
 * Hosts a TaskListFragment for the menu id passed in the intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class TaskListActivity extends SingleFragmentActivity {
	private	int	menuId;
	@Override
	protected final Fragment createFragment() {
			// A missing id defaults to -1, which the fragment handles in its default cases.
			menuId = getIntent().getIntExtra("com.velvenor.managesystem.Fragment.MENU_ID", -1);
			return TaskListFragment.setErrorMessage(menuId);
	}
	
}
