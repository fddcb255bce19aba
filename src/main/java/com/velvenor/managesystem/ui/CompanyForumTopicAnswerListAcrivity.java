/*
 * Builds the topic answer list screen by casting the topic object from the launching Intent's
 * EXTRA_VALUE and passing it to CompanyForumTopicAnswerListFragment.newInstance. The cast throws
 * if the extra holds another type.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumTopic.actualObject;

public class CompanyForumTopicAnswerListAcrivity extends SingleFragmentActivity {
	
	@Override
	protected final Fragment createFragment() {
		 Fragment fragment=CompanyForumTopicAnswerListFragment.newInstance((actualObject)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"));
		return fragment;
	}
}
