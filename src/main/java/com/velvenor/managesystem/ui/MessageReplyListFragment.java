/*
 * Shows the replies to one message. newInstance stores the message id in the arguments, and
 * onCreate reads it into messageId. getRequestParams sends it to the message view API, and
 * onDataReceived copies the parsed reply list into the list the adapter holds.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MessageReplyAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.MessageDetailOriginal;
import com.velvenor.managesystem.entity.ReplyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageReplyListFragment extends BaseListFragment {
	private MessageReplyAdapter adapter;
	private ArrayList<ReplyList> replies;
	private long messageId;

	@Override
	public String getApiName() {
		return "/platform/system/messageSend/msgView.ht";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so messageId is set before the base class's onCreate runs.
		messageId = getArguments().getLong("com.velvenor.managesystem.ui.extra_id");
		super.onCreate(savedInstanceState);
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Sent as a decimal string; for example, id 42 becomes "42".
		map.put("messageId", messageId + "");
		return map;
	}

	@Override
	public void onDataReceived(String response) {
		List<ReplyList> _replies = new Gson().fromJson(response, MessageDetailOriginal.class)
				.getReplyList();

		// The same list object is cleared and refilled on every load because the adapter keeps a
		// reference to it.
		if (replies == null) {
			replies = new ArrayList<ReplyList>();
		}
		replies.clear();
		replies.addAll(_replies);

		if (adapter == null) {
			adapter = new MessageReplyAdapter(getActivity(), replies);
			setListAdapter(adapter);
		}

		((MessageReplyAdapter) getListAdapter()).notifyDataSetChanged();
	}

	/**
	 * Builds the fragment with the message id in its arguments, under the same key that onCreate
	 * reads.
	 */
	public static Fragment newInstance(long id) {
		Bundle args = new Bundle();
		args.putLong("com.velvenor.managesystem.ui.extra_id", id);

		Fragment fragment = new MessageReplyListFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
