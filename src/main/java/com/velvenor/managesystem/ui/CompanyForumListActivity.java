/*
 * Builds the forum list fragment from three string extras of the launching Intent and passes them
 * to newInstance in this order: forum type, mine and edit type.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CompanyForumListActivity extends SingleFragmentActivity {
	CompanyForumListFragment forumFragment;
	@Override
	protected final Fragment createFragment() {
		// forumFragment gets its own new instance; the fragment returned and shown is the one
		// built by newInstance.
		forumFragment=new CompanyForumListFragment();
		return CompanyForumListFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_MINE"),getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_EDIT_TYPE"));
	}
}
