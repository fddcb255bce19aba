/*
 * Tabbed screen for one sales order. The first tab shows the order detail and the second lists its
 * materials, and both fragments are built from the order taken from the launching intent.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;

/**
 * This activity is for show order sale detail
 */
public class ShowOrderSaleDeatilActivity extends TableHeaderPagerActivity{
	
	private OderSaleContent orderContent;
	/**
	 * Tab labels in page order, matching createFirstFragment and createSecondFragment.
	 */
	private int[] tabTitles={R.string.tab_one,R.string.tab_two};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Read before super.onCreate so the order is already set when the base activity asks for
		// the tab fragments. A missing extra passes null to both newInstance calls.
		orderContent=(OderSaleContent) intent.getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT");

		super.onCreate(savedInstanceState);
	}

	@Override
	protected final Fragment createFirstFragment() {
		return ShowOrderSaleDeatilFragment.newInstance(orderContent);
	}

	@Override
	protected final Fragment createSecondFragment() {

		return MaterielListFragment.newInstance(orderContent);
	}

	@Override
	protected final int[] getTabTitles() {

		return this.tabTitles;
	}
	
	
	
	
}
