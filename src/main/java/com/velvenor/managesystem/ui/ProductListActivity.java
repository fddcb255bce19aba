/*
 * Single-fragment screen that hosts a new ProductListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductListActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new ProductListFragment();
	}

}
