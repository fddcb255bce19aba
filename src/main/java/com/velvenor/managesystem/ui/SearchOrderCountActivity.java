/*
 * Hosts SearchOrderCountFragment, passing on the query and search type from the starting intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OrderCountQuery;

public class SearchOrderCountActivity extends SingleFragmentActivity{
	private OrderCountQuery orderCountQuery;
	private String searchType = "";
	@Override
	protected final Fragment createFragment() {
		// Both extras are read each time the fragment is created and handed to newInstance
		// unchanged.
		orderCountQuery = (OrderCountQuery) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_VLAUE");
		searchType = getIntent().getStringExtra("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_TYPE");
		return SearchOrderCountFragment.newInstance(orderCountQuery,searchType);
	}
}
