/*
 * Hosts ChangeHandleFragment and passes it the task id read from the launching Intent under the
 * EXTRA_TASK_ID key.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 办理转办
 */
public class ChangeHandleActivity extends SingleFragmentActivity
{
	@Override
	protected final Fragment createFragment()
	{
		Intent i = getIntent();
		String taskId = i.getStringExtra("com.velvenor.managesystem.ui.ChangeHandleFragment.EXTRA_TASK_ID");
		return ChangeHandleFragment.newInstance(taskId);
	}
}
