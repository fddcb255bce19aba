/*
 * Hosts a two-tab pager for one reimbursement record, building the record's detail fragment for
 * the first tab and its fee line list for the second, both from the record in the starting intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class ManagelReimburseActivity extends TableHeaderPagerActivity {
    /**
     * Titles are in the same order as the fragments: the details tab first, then the fee list.
     */
    private int[] tabTitles = {R.string.manageReimburse, R.string.manageReimburseList};
    private EmployeeLoanContent loanContent;

    @Override
    protected final Fragment createFirstFragment() {
        // Both fragment factories read the same intent extra, so each tab gets the record the
        // activity was started with.
        loanContent = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        return ManagelReimburseDetailFragment.newInstance(loanContent);
    }

    @Override
    protected final Fragment createSecondFragment() {
        loanContent = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        return ManageReimburseListFragment.newInstance(loanContent);
    }

    @Override
    protected final int[] getTabTitles() {
        return tabTitles;
    }
}
