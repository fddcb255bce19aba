package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.utils.LogUtil;

/**
 * Department tab first, staff tab second. Picking a department switches to the staff tab and
 * filters it by that department.
 */
public class CustomerRelationAddDepartmentActivity extends BasePagerActivity implements
        CustomerRelationAddDepartmentFragment.Callbacks {
    private int[] tabTitles = {R.string.department, R.string.staff_v2};
    private CustomerRelationListStaffFragment staffFragment;

    @Override
    protected final Fragment createFirstFragment() {
        CustomerRelationKeyDepartment.DepartMentList department =
                (CustomerRelationKeyDepartment.DepartMentList)
                getIntent().getSerializableExtra("com.velvenor.managesystem.ui.extra_department");
        return CustomerRelationAddDepartmentFragment.newInstance(department);
    }

    @Override
    protected final Fragment createSecondFragment() {
        staffFragment = new CustomerRelationListStaffFragment();
        return staffFragment;
    }

    @Override
    protected final int[] getTabTitles() {
        return tabTitles;
    }

    @Override
    public final void onSelectionChanged(String orgName, String orgId) {
        selectTab(1);
        // The staff filter lives in static fields, so it is reset before the new values are set,
        // and canAdd lets the staff tab add staff under them.
        CustomerRelationListStaffFragment.doNothing();
        CustomerRelationListStaffFragment.customerCode = orgName;
        CustomerRelationListStaffFragment.orgCode = orgId;
        LogUtil.logError("mBlongCustomerCode===" + CustomerRelationListStaffFragment.customerCode
                + ",mBlongOrgCode===" + CustomerRelationListStaffFragment.orgCode);
        // Assumes createSecondFragment has already run; before that, staffFragment is null.
        staffFragment.canAdd = true;
        LogUtil.logError("customerId===" + orgName + ",orgId===" + orgId);
    }

}
