/*
 * Hosts three message pages as tabs: received, sent and compose. When the compose page reports a
 * sent message, it switches to the sent tab and reloads that list. It opens on the sent tab when
 * the launch intent carries the reply extra with the reply value.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

public class MessagePagerActivity extends BasePagerActivity implements MessageSendFragment.Callbacks {
	/**
	 * The order matches createFirstFragment, createSecondFragment and createThirdFragment.
	 */
	private int[] pageTitleIds = new int[] { R.string.receive, R.string.send, R.string.write };

	private MessageReceiveListFragment receiveListFragment;
	private MessageSendListFragment sendListFragment;
	private MessageSendFragment sendFragment;

	@Override
	protected Fragment createFirstFragment() {
		receiveListFragment = new MessageReceiveListFragment();
		return receiveListFragment;
	}

	@Override
	protected Fragment createSecondFragment() {
		sendListFragment = new MessageSendListFragment();
		return sendListFragment;
	}

	@Override
	public Fragment createThirdFragment() {
		sendFragment = new MessageSendFragment();
		return sendFragment;
	}

	@Override
	protected int[] getTabTitles() {
		return pageTitleIds;
	}

	@Override
	public void onMessageSent() {
		// Index 1 is the second tab, the sent list.
		selectTab(1);
		// sendListFragment is set only in createSecondFragment, so that method must run before a
		// message is sent.
		sendListFragment.requestData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String replyValue = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_REPLY");
		if (replyValue != null && replyValue.equals("com.velvenor.managesystem.ui.VALUE_REPLY")) {
			selectTab(1);
		}
	}

	@Override
	protected void setTitleOverride(boolean savePrevious, String titlePrevious) {
		// Ignores both arguments and always passes true with the "message" title string.
		super.setTitleOverride(true, getString(R.string.message));
	}
}
