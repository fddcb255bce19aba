/*
 * Shows a key department in two tabs: the first tab holds its base details, and the second lists
 * its staff for the department passed in the launching intent. The tab titles follow pageTitles in
 * the same order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;

public class CustomerRelationDepartmentDetailActivity extends BasePagerActivity {
	@Override
	protected final Fragment createFirstFragment() {
		return new CustomerRelationDepartmentDetailFragment();
	}
	
	private int[] pageTitles = {R.string.baseInfo, R.string.staffInfo};
	@Override
	protected final Fragment createSecondFragment() {
		CustomerRelationKeyDepartment.DepartMentList department = 
				(CustomerRelationKeyDepartment.DepartMentList) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.extra_department"); 
		return CustomerRelationStaffListFragment.newInstance(department);
	}
	@Override
	protected final int[] getTabTitles() {
		return pageTitles;
	}
}
