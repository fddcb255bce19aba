/*
 * Hosts the reply form by copying three intent extras into
 * CompanyFroumTopicReplyFragment.newInstance: the topic id, the optional answer being replied to,
 * and the request type. The fragment then reads them from its arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumAnswer;

public class CompanyFroumTopicReplyActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		String id = getIntent().getStringExtra(CompanyFroumTopicReplyFragment.EXTRA_ID);
		CompanyForumAnswer.actualObject value = (CompanyForumAnswer.actualObject) getIntent().getSerializableExtra(CompanyFroumTopicReplyFragment.EXTRA_VALUE);
		String requestType = getIntent().getStringExtra(CompanyFroumTopicReplyFragment.REQUEST_TYPE);
		return CompanyFroumTopicReplyFragment.newInstance(id,value,requestType);
	}
}
