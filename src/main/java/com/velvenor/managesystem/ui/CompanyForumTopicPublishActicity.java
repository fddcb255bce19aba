/*
 * Builds the topic publish screen from three Intent extras: the forum type, the topic object to
 * edit and the edit marker. It forwards them unchanged to
 * CompanyForumTopicPublishFragment.newInstance, which stores them as fragment arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumTopic.actualObject;

public class CompanyForumTopicPublishActicity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return CompanyForumTopicPublishFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE"),
				(actualObject) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"),
				getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_EDIT"));
	}

}
