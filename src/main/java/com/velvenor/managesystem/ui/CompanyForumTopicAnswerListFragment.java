/*
 * One forum topic with its answers. The topic is shown as the list header (the topic row of the
 * topic list; a picture opens it full screen), the answers come from oEnterpriseforumSub/getList.ht
 * by mainId. Tapping an answer replies to it, a long tap shows its author's card; the menu replies
 * to the topic or edits it. A reply sets RESULT_OK so the topic list reloads its counts.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.CompanyForumTopicAnswerListAdapter;
import com.velvenor.managesystem.adapter.CompanyForumTopicListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CompanyForumTopicAnswerListFragment extends BaseListFragment {
	private CompanyForumTopic.actualObject topic;
	private CompanyForumTopicAnswerListAdapter adapter;
	private List<CompanyForumAnswer.actualObject> answers = new ArrayList<CompanyForumAnswer.actualObject>();

	public static Fragment newInstance(CompanyForumTopic.actualObject topic) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", topic);
		Fragment fragment = new CompanyForumTopicAnswerListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		topic = (CompanyForumTopic.actualObject) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
		super.onCreate(savedInstanceState);
		getActivity().getActionBar().setTitle(topic.getTopicTitle());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View header = new CompanyForumTopicListAdapter(getActivity(), Collections.singletonList(topic)).getView(0, null, listView);
		int[] pictureIds = { R.id.ivParisImageA, R.id.ivParisImageB, R.id.ivParisImageC, R.id.ivParisImageD };
		final String[] types = { "com.velvenor.managesystem.ui.TYPEA", "com.velvenor.managesystem.ui.TYPEB",
				"com.velvenor.managesystem.ui.TYPEC", "com.velvenor.managesystem.ui.TYPED" };
		for (int i = 0; i < pictureIds.length; i++) {
			final String type = types[i];
			header.findViewById(pictureIds[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), CompanyForumPictureActivity.class);
					intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREA", topic.getTopicPicA());
					intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREB", topic.getTopicPicB());
					intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREC", topic.getTopicPicC());
					intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PICTURED", topic.getTopicPicD());
					intent.putExtra("com.velvenor.managesystem.ui.TYPE", type);
					startActivity(intent);
				}
			});
		}
		listView.addHeaderView(header, null, false);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), CompanyForumPersonMessageActicity.class);
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", (CompanyForumAnswer.actualObject) parent.getItemAtPosition(position));
				startActivity(intent);
				return true;
			}
		});
	}

	@Override
	public String getApiName() {
		return "/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumSub/getList.ht";
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mainId", topic.getId());
		return params;
	}

	@Override
	public void onDataReceived(String response) {
		List<CompanyForumAnswer.actualObject> rows = new Gson().fromJson(response, CompanyForumAnswer.class).getRows();
		answers.clear();
		if (rows != null) {
			answers.addAll(rows);
		}
		if (adapter == null) {
			adapter = new CompanyForumTopicAnswerListAdapter(getActivity(), answers);
			setListAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		reply((CompanyForumAnswer.actualObject) l.getItemAtPosition(position), "com.velvenor.managesystem.ui.VALUE_MESSAGE_REPLY");
	}

	private void reply(CompanyForumAnswer.actualObject answer, String requestType) {
		Intent intent = new Intent(getActivity(), CompanyFroumTopicReplyActivity.class);
		intent.putExtra(CompanyFroumTopicReplyFragment.EXTRA_ID, topic.getId());
		intent.putExtra(CompanyFroumTopicReplyFragment.EXTRA_VALUE, answer);
		intent.putExtra(CompanyFroumTopicReplyFragment.REQUEST_TYPE, requestType);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_forum_topic_answer, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_reply_topic:
				reply(null, null);
				return true;
			case R.id.menu_item_edit_topic:
				Intent intent = new Intent(getActivity(), CompanyForumTopicPublishActicity.class);
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", topic);
				intent.putExtra("com.velvenor.managesystem.ui.REQUEST_EDIT", "com.velvenor.managesystem.ui..REQUEST_EDIT");
				startActivity(intent);
				getActivity().finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			getActivity().setResult(Activity.RESULT_OK);
			requestData();
		}
	}
}
