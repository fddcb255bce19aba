/*
 * Hosts three enterprise lists as pager tabs, one per type, and the tapped entry in any of them is
 * returned from this activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

public class EnterprisePagerActivity extends BasePagerActivity {
	/**
	 * Titles follow the order of the first, second and third fragments below, whose types are
	 * supplier, customer and otherCustomer.
	 */
	private int[] tabTitles = {R.string.UI_label_supplier, R.string.UI_label_customer, R.string.UI_label_otherCustomer};
	private EnterpriseListFragment supplierFragment;
	private EnterpriseListFragment customerFragment;
	private EnterpriseListFragment otherCustomerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the activity; other items (refresh) go on to the tab fragments.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Fragment createFirstFragment() {
		supplierFragment = EnterpriseListFragment.newInstance("supplier");
		return supplierFragment;
	}

	@Override
	protected Fragment createSecondFragment() {
		customerFragment = EnterpriseListFragment.newInstance("customer");
		return customerFragment;
	}

	@Override
	public Fragment createThirdFragment() {
		otherCustomerFragment = EnterpriseListFragment.newInstance("otherCustomer");
		return otherCustomerFragment;
	}

	@Override
	protected int[] getTabTitles() {
		return tabTitles;
	}
}
