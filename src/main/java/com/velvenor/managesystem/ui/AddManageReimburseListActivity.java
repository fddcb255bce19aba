/*
 * Hosts one reimbursement fragment chosen by the EXTRA_TYPE int (default 0): type 1 adds an entry
 * for a loan, type 2 edits a travel-list entry, and type 0 shows one with both objects.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.TravelListContent;

public class AddManageReimburseListActivity extends SingleFragmentActivity
{
    private Fragment currentFragment;
    private EmployeeLoanContent employeeLoanContent;
    private TravelListContent travelListContent;

    @Override
    protected final Fragment createFragment()
    {
        // Any type other than 0, 1 or 2 leaves currentFragment null, and that null is returned.
        switch(getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0))
        {
        case 1:
            employeeLoanContent = (EmployeeLoanContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
            currentFragment = AddManageReimburseListFragment.newInstance(employeeLoanContent);
            break;

        case 2:
            travelListContent = (TravelListContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
            currentFragment = EditManageReimburseListDetailFragment.newInstance(travelListContent);
            break;

        case 0:
            travelListContent = (TravelListContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
            employeeLoanContent = (EmployeeLoanContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT");
            currentFragment = ShowManageReimburseListDetailFragment.newInstance(travelListContent, employeeLoanContent);
            break;
        }
        return currentFragment;
    }
}
