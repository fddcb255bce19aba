/*
 * Hosts the two work-plan tabs, open plans first and finished plans second, titled by titleIds in
 * that order. It keeps both fragments in fields so WorkProcessListFragment can reach
 * finishFragment and reload it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

public class WorkProcessListActivity extends BasePagerActivity
{

	WorkProcessFinishListFragment finishFragment;
	WorkProcessListFragment planFragment;
	private int[] titleIds = new int[] { R.string.unfinished, R.string.finished };

	@Override
	protected final Fragment createFirstFragment()
	{
		planFragment = new WorkProcessListFragment();
		return planFragment;
	}

	@Override
	protected final Fragment createSecondFragment()
	{
		finishFragment = new WorkProcessFinishListFragment();
		return finishFragment;
	}

	@Override
	protected final int[] getTabTitles()
	{
		return titleIds;
	}

	@Override
	protected final void setTitleOverride(boolean addition, String titleText)
	{
		// Both arguments are ignored, so the title is always title_recovery_plan.
		super.setTitleOverride(true, getString(R.string.title_recovery_plan));
	}
}
