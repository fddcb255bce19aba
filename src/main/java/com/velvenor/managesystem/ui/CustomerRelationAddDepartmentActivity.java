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
        // The staff filter lives in static fields: set to the customer and the saved department's
        // record id, the staff of which the tab then lists and adds.
        CustomerRelationListStaffFragment.doNothing();
        CustomerRelationListStaffFragment.customerCode = orgName;
        CustomerRelationListStaffFragment.orgCode = orgId;
        LogUtil.logError("mBlongCustomerCode===" + CustomerRelationListStaffFragment.customerCode
                + ",mBlongOrgCode===" + CustomerRelationListStaffFragment.orgCode);
        // createSecondFragment ran when the tabs were made, so staffFragment is set; canAdd lets
        // its add menu open the add-staff screen, and the tab reloads with the new filter.
        staffFragment.canAdd = true;
        staffFragment.requestData();
        LogUtil.logError("customerId===" + orgName + ",orgId===" + orgId);
    }

}
