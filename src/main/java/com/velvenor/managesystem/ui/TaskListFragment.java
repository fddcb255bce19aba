/*
 * Lists workflow tasks for one of four menus (pending, done, my requests, my completed), chosen by
 * an integer menu id given as a fragment argument. The id picks both the title and the endpoint;
 * anything outside 0–3 gets an empty title and the pending endpoint. Fetched tasks go into the
 * shared TaskLab store, which a refresh empties first and onDestroy empties again, and the adapter
 * displays that store. The refreshing flag decides whether a request asks for page 1 and whether
 * the response replaces the rows or appends to them.
 */
package com.velvenor.managesystem.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.TaskListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.entity.TaskLab;
import com.velvenor.managesystem.entity.TaskList;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskListFragment extends BaseListFragment {
	private ArrayList<Task> tasks;
	private int curPage;
	private String url;
	private TaskListAdapter adapter;
	private ArrayList<Task> fetchedTasks;
	private int menuId;
	/**
	 * Set by reload() and cleared only by a pull-up. While it is set, requests ask for page 1, the
	 * next page becomes 2 and each response rebuilds the adapter.
	 */
	private boolean refreshing;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		switch (menuId) {
		case 0:
			getActivity().setTitle(R.string.menu_task);
			break;
		case 1:
			getActivity().setTitle(R.string.menu_done_matter);
			break;
		case 2:
			getActivity().setTitle(R.string.menu_my_request);
			break;
		case 3:
			getActivity().setTitle(R.string.menu_my_completed);
			break;

		default:
			getActivity().setTitle("");
			break;
		}
		tasks = TaskLab.get(getActivity()).getTasks();
		super.onViewCreated(view, savedInstanceState);
		pullRefreshListView.setMode(Mode.BOTH);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuId = getArguments().getInt("com.velvenor.managesystem.Fragment.MENU_ID");
		curPage = 1;
		setHasOptionsMenu(true);
		// Retained across configuration changes, so the page counter, the flag and the adapter
		// survive rotation.
		setRetainInstance(true);
	}

	@Override
	public final String getApiName() {
		String api = null;
		switch (menuId) {
		case 0:
			api = "/platform/mobile/mobileTask/pendingMatters.ht";
			break;
		case 1:
			api = "/platform/mobile/mobileTask/alreadyMatters.ht";
			break;
		case 2:
			api = "/platform/mobile/mobileTask/myRequest.ht";
			break;
		case 3:
			api = "/platform/mobile/mobileTask/myCompleted.ht";
			break;

		default:
			api = "/platform/mobile/mobileTask/pendingMatters.ht";
			break;
		}
		return api;
	}
	

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> m = new HashMap<String, String>();
		if (refreshing) {
			m.put("curPage", "1");
		} else {
			m.put("curPage", "" + curPage);
		}
		m.put("pageSize", "1000");
		LogUtil.logNotice("params=" + m.toString());
		return m;
	}

	@Override
	public final void onDataReceived(String response) {
		LogUtil.logNotice(url);
		LogUtil.logNotice("response=" + response);
		// The counter moves before parsing, so it advances even when the body parses to null.
		// After a refresh, page 1 was loaded and 2 comes next; otherwise, for example, loading
		// page 3 leaves the counter at 4.
		if (refreshing) {
			curPage = 2;
		} else {
			++curPage;
		}
		Gson gson = new Gson();
		TaskList taskList = gson.fromJson(response, TaskList.class);

		if (fetchedTasks == null) {
			fetchedTasks = new ArrayList<Task>();
		}
		fetchedTasks.clear();
		if (null != taskList) {
			fetchedTasks = taskList.getDataList();
			//			此处必须先判断是否是刷新
			if (refreshing) {
				TaskLab.get(getActivity()).removeAll();
			}
			TaskLab.get(getActivity()).addAll(fetchedTasks);

			tasks = TaskLab.get(getActivity()).getTasks();

			// The adapter is built on the TaskLab list, which already holds the new page, so
			// appending needs only the notify below. A refresh, or the first response, builds a
			// fresh adapter over the whole TaskLab list.
			if (null == adapter || refreshing) {
				adapter = new TaskListAdapter(getActivity(), tasks, menuId);
				setListAdapter(adapter);
			}
		
			((TaskListAdapter) getListAdapter()).notifyDataSetChanged();
		} else {
			Toast.makeText(getActivity(), R.string.msg_no_more_data, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Subtracting 1 maps the list position to the adapter index past the single row ahead of
		// the data. The menu id is stored on the task before the task is passed to the pager.
		Task task = ((TaskListAdapter) getListAdapter()).getItem(position-1);
		task.setmMenuId(menuId);
		Intent i = new Intent(getActivity(), TaskPagerActivity.class);
		i.putExtra("com.velvenor.managesystem.Activity.TASK_CONTENT", task);
		startActivityForResult(i, 0);
		LogUtil.logError("createtime===" + task.getCreateTime());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK != resultCode) {
			return;
		}
		// The pager returns OK after its own request code 1 succeeds, and that triggers a full
		// reload from page 1 here.
		if (0 == requestCode) {
			pullRefreshListView.setMode(Mode.PULL_FROM_START);
			curPage = 1;
			reload();
			pullRefreshListView.setMode(Mode.BOTH);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_task_list, menu);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean	isSucceed = true;
		switch (item.getItemId()) {
		case R.id.menu_item_reload:
			pullRefreshListView.setMode(Mode.PULL_FROM_START);
			curPage = 1;
			reload();
			pullRefreshListView.setMode(Mode.BOTH);
			break;
			
			default:
				isSucceed = super.onOptionsItemSelected(item);;
				break;
		}
		return isSucceed;
	}
	
	private void reload() {
		refreshing = true;
		requestData();
	}

	@Override
	public final boolean isShowRefreshing() {
		return refreshing;
	}

	/**
	 * Builds the fragment with the menu id in its arguments, which onCreate reads back.
	 */
	public static TaskListFragment setErrorMessage(int menuId) {
		Bundle b = new Bundle();
		b.putInt("com.velvenor.managesystem.Fragment.MENU_ID", menuId);

		TaskListFragment fragment = new TaskListFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		Mode mode = refreshView.getCurrentMode();
		if (mode.equals(Mode.PULL_FROM_START)) {
			reload();
		}
		// Pull-up clears the refreshing flag, so the request uses curPage and the response is
		// appended.
		if (mode.equals(Mode.PULL_FROM_END)) {
			this.refreshing = false;
			requestData();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Empties the shared store, so a later list does not start with these tasks.
		TaskLab.get(getActivity()).removeAll();
	}
}
