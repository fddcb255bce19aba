/*
 * Detail of a sent message (EXTRA_TYPE 0): one tab lists the message's replies
 * (MessageReplyListFragment, msgView.ht), the other replies to it (MessageSendFragment in reply
 * mode). After a reply the message screen is opened on its sent tab (EXTRA_REPLY).
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.Message;

public class MessageDetailPagerActivity extends BasePagerActivity implements MessageSendFragment.Callbacks {
	private int[] pageTitleIds = new int[] { R.string.message, R.string.reply };

	private Message getMessage() {
		return (Message) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.extra_message");
	}

	@Override
	protected Fragment createFirstFragment() {
		return MessageReplyListFragment.newInstance(getMessage().getId());
	}

	@Override
	protected Fragment createSecondFragment() {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.extra_message", getMessage());
		Fragment fragment = new MessageSendFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int[] getTabTitles() {
		return pageTitleIds;
	}

	@Override
	public void onMessageSent() {
		Intent intent = new Intent(this, MessagePagerActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_REPLY", "com.velvenor.managesystem.ui.VALUE_REPLY");
		startActivity(intent);
		finish();
	}
}
