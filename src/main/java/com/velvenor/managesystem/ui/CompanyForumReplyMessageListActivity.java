/*
 * Hosts a new CompanyForumReplyMessageListFragment, created with no arguments, as this activity's
 * single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CompanyForumReplyMessageListActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new CompanyForumReplyMessageListFragment();
	}
}
