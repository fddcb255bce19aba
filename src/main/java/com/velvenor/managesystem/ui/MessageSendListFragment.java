/*
 * Shows the list of sent messages. The request path and its parameters come from the getApiName
 * and getRequestParams overrides. The response string arrives in onDataReceived, which parses it
 * with Gson into Message rows, refills the messages list and binds or refreshes the adapter.
 * Tapping a row opens MessageDetailPagerActivity with that message.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MessageSendListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.entity.MessageSendOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageSendListFragment extends BaseListFragment {

	private ArrayList<Message> messages;
	private MessageSendListAdapter adapter;

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Subtracts one so list position 1 maps to messages index 0; position 0 would give index
		// -1 and throw.
		Message m = messages.get(position - 1);
		Intent i = new Intent(getActivity(), MessageDetailPagerActivity.class);
		i.putExtra("com.velvenor.managesystem.ui.extra_message", m);
		i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
		startActivity(i);
	}

	@Override
	public final String getApiName() {
		return "/platform/system/messageSend/sendList.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("curPage", "1");
		// One request asks for page 1 with up to 1000 rows, so no further paging is done here.
		paramsMap.put("pageSize", "1000");
		return paramsMap;
	}

	@Override
	public final void onDataReceived(String result) {
		Gson gson = new Gson();

		List<Message> parsedMessages = gson.fromJson(result, MessageSendOriginal.class).getRows();
		if (messages == null) {
			messages = new ArrayList<Message>();
		}

		// Clearing and refilling the same list instance keeps the adapter, which holds this list,
		// in step before notifyDataSetChanged.
		messages.clear();

		messages.addAll(parsedMessages);
		// The adapter is created and set only on the first response; later responses just refresh
		// it.
		if (adapter == null) {
			adapter = new MessageSendListAdapter(getActivity(), messages);
			setListAdapter(adapter);
		}
		((MessageSendListAdapter) getListAdapter()).notifyDataSetChanged();

		LogUtil.logNotice("successmessage=" + parsedMessages.size());

	}

}
