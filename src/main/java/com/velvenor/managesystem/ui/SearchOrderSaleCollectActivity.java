/*
 * Hosts SearchOrderSaleCollectFragment, handing it the OrderCollectContent from the starting
 * intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OrderCollectContent;

public class SearchOrderSaleCollectActivity extends SingleFragmentActivity {
	private OrderCollectContent collectContent;

	@Override
	protected final Fragment createFragment() {
		// The extra is passed straight to newInstance, and the fragment reads all its filters from
		// it.
		collectContent = (OrderCollectContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE");
		return SearchOrderSaleCollectFragment.newInstance(collectContent);
	}
}
