/*
 * Hosts a two-tab pager for one travel reimbursement: the detail fragment comes first and the list
 * fragment second, in the same order as tabTitles. Both are built from the same
 * EmployeeLoanContent taken from the intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class TravelReimburseActivity extends TableHeaderPagerActivity {
    private int[] tabTitles = {R.string.tabDetail, R.string.tabList};
    private EmployeeLoanContent loanContent;

    @Override
    protected final Fragment createFirstFragment() {
        // Each factory reads the extra itself, so it does not matter which of the two the base
        // class calls first.
        loanContent = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        return TravelReimburseDetailFragment.newInstance(loanContent);
    }

    @Override
    protected final Fragment createSecondFragment() {
        loanContent = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        return TravelReimburseListFragment.newInstance(loanContent);
    }

    @Override
    protected final int[] getTabTitles() {
        return tabTitles;
    }
}
