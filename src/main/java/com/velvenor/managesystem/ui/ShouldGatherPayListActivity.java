/*
 * Two-tab pager screen whose first tab is ShouldGatheringListFragment and second is
 * ShouldPayListFragment, with tab titles taken in the same order from titleIds.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

public class ShouldGatherPayListActivity extends BasePagerActivity {

    /**
     * Order must match createFirstFragment and createSecondFragment: gather first, pay second.
     */
    private int[] titleIds = {R.string.should_gather, R.string.should_pay};

    @Override
    protected final Fragment createFirstFragment() {
        return new ShouldGatheringListFragment();
    }

    @Override
    protected final Fragment createSecondFragment() {
        return new ShouldPayListFragment();
    }

    @Override
    protected final int[] getTabTitles() {
        return titleIds;
    }

}
