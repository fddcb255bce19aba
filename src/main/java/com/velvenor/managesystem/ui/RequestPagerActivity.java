/*
 * Two-tab pager: the first tab holds the TaskListFragment built by setErrorMessage(2), the second
 * a FinishiListFragment, with titles taken from tabTitleIds2 in that order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.R;

public class RequestPagerActivity extends BasePagerActivity
{
    private int[] tabTitleIds2 = {R.string.tab_request_mine, R.string.tab_request_completed};

    @Override
    protected final Fragment createFirstFragment()
    {
        return TaskListFragment.setErrorMessage(2);
    }

    @Override
    protected final Fragment createSecondFragment()
    {
        return new FinishiListFragment();
    }

    @Override
    protected final int[] getTabTitles()
    {
        return tabTitleIds2;
    }
}
