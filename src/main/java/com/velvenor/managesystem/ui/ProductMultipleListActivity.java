/*
 * Same as ProductListActivity: hosts a new ProductListFragment for picking several products.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductMultipleListActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new ProductListFragment();
	}

}
