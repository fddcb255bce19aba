/*
 * Loads the received messages and lists them. onDataReceived parses the rows into messages, a list
 * the adapter holds, so later loads refill that same list and notify the adapter. Tapping a row
 * marks an unread message as read on this device, lowers the hint count and opens the message in
 * MessageDetailActivity with type 1.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MessageReceiveListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.HintNumber;
import com.velvenor.managesystem.entity.MassageReceiveOriginal;
import com.velvenor.managesystem.entity.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageReceiveListFragment extends BaseListFragment {
	private ArrayList<Message> messages;
	private MessageReceiveListAdapter adapter;
	private List<Message> receivedMessages;

	@Override
	public String getApiName() {
		return "/platform/system/messageSend/receiveList.ht";
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for one page of up to 1000 rows; rows past that are not loaded.
		params.put("curPage", "1");
		params.put("pageSize", "1000");
		return params;
	}

	@Override
	public void onDataReceived(String response) {
		receivedMessages = new Gson().fromJson(response, MassageReceiveOriginal.class).getRows();

		List<Message> _messages = receivedMessages;

		// The adapter keeps this same list, so clearing and refilling it and then calling
		// notifyDataSetChanged updates the rows without a new adapter.
		if (messages == null) {
			messages = new ArrayList<Message>();
		}
		messages.clear();
		messages.addAll(_messages);

		if (adapter == null) {
			adapter = new MessageReceiveListAdapter(getActivity(), messages);
			setListAdapter(adapter);
		}

		((MessageReceiveListAdapter) getListAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// 标记为已读
		final Message message = messages.get(position - 1);
		// Only a message whose flag is "F" (any case) is switched to "T" and lowers the hint
		// count, so tapping it again does not lower the count twice.
		if ("F".equalsIgnoreCase(message.getIfRead())) {
			message.setIfRead("T");
			HintNumber.newInstance(getActivity()).reduce(0);
		}
		((MessageReceiveListAdapter) getListAdapter()).notifyDataSetChanged();

		Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.extra_message", message);
		// Type 1 tells the detail screen the message was received.
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
		startActivity(intent);
	}
}
