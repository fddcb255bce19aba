/*
 * Shows a paged, filterable list of one staff member's plan task completions, fetched twenty rows
 * at a time from the plan-content endpoint. onCreate seeds the filter with the user's job number
 * and name, a default start date and the current time as the end. getRequestParams turns that
 * filter into request fields, and onDataReceived parses the JSON rows into the adapter, replacing
 * them on page 1 and appending them on later pages. Tapping the header or the search menu opens a
 * query screen, and its result replaces the filter and reloads from page 1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.TaskCollectAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.TaskCollectOriginal;
import com.velvenor.managesystem.entity.WorkprocessFinish.FinishDtail;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TaskCollectListFragment extends BaseListFragment {
	private int page = 1;
	private TaskCollectAdapter adapter;
	private TextView startDateView;
	private TextView endDateView;
	private TextView staffNameView;
	/**
	 * Start of the range, kept as a yyyy-MM-dd string; it is parsed back to midnight of that day
	 * when a request is built.
	 */
	private String startDate;
	/**
	 * End of the range as a Date: the current time at first, then the last second of the day
	 * picked in the query screen.
	 */
	private Date endDate;
	private String jobNumber;
	private String realName;
	private String memberCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) 
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setTitle(R.string.task_collect_title);
        CurrentUser user = CurrentUser.newInstance(getActivity());
        memberCode = user.getMemberCode();
        LogUtil.logError("mMemberCode---===---==="+memberCode);
		// The first load covers the default start date up to this moment.
		endDate = new Date();
		startDate = MyDateUtil.getDefaultStartDate();
		
		jobNumber = user.getJobNumber();
		LogUtil.logError("start="+startDate+",end="+endDate+",jobNo="+jobNumber);
		realName = CurrentUser.newInstance(getActivity()).getRealName();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Header row showing the active filter; tapping anywhere on it opens the query screen.
		View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_attendance_collect, null, false);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSearch();
			}
		});
		staffNameView = (TextView)headerView.findViewById(R.id.staffNameView);
		startDateView = (TextView) headerView.findViewById(R.id.startDateView);
		endDateView = (TextView)headerView.findViewById(R.id.endDateView);
		refreshHeaderText();
		listView.addHeaderView(headerView);
		// Pull-down reloads from page 1 and pull-up asks for the next page.
		pullRefreshListView.setMode(Mode.BOTH);
	}
	
	@Override
	public final String getApiName() {
		return "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getPlanContentList_mobile.ht";
	}

	@Override
	public final void onDataReceived(String response) {
		Gson gson = new Gson();
		TaskCollectOriginal collects = gson.fromJson(response, TaskCollectOriginal.class);
		List items = collects.getRows();
		
		// An empty row list shows the no-more-data toast, and a null list becomes empty so the
		// adapter is still created or cleared below.
		if (null != items) {
			if (0 == items.size())
				ToastUtil.showToastById(R.string.msg_no_more_data);
		}
		if (null == items) 
			items = new ArrayList();
		// The first response creates the adapter. Later responses clear it on page 1, so a refresh
		// or a new filter replaces the rows, and append to it on any other page.
		if (null == adapter) {
			adapter = new TaskCollectAdapter(getActivity(), items);
			setListAdapter(adapter);
		} else {
			if (1 == page) 
				adapter.clear();
			adapter.addAll(items);
			((TaskCollectAdapter) getListAdapter()).notifyDataSetChanged();
		}
	}

	final void openSearch() {
		Intent i = new Intent(getActivity(), AttendanceSummaryQueryActicity.class);
		// Name and job number are passed together, and only when a name is known; the end date is
		// always sent, formatted like the start date.
		if (!TextUtils.isEmpty(realName)) {
			i.putExtra("com.velvenor.managesystem.ui.REQUEST_NAME", realName);
			i.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER", jobNumber);
		}
		if (!TextUtils.isEmpty(startDate))
			i.putExtra("com.velvenor.managesystem.ui.REQUEST_START_DATE", startDate);
		i.putExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE", MyDateUtil.formatDate(endDate, "yyyy-MM-dd"));
		// Tells the shared query screen which list opened it; request code 0 is what
		// onActivityResult checks for.
		i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
				"com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT");
		startActivityForResult(i, 0);
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("page", ""+page);
		m.put("pageSize", "20");
		// Both bounds go out as epoch milliseconds: the start string parses to 00:00:00 of its
		// day, while the end keeps its own time of day.
		m.put("beginPlanStagecompleteTime", ""+MyDateUtil.parseDate(startDate, "yyyy-MM-dd").getTime());
		m.put("endPlanStagecompleteTime", ""+endDate.getTime());
		m.put("jobNo", jobNumber);
		return m;
	}

	private void refreshHeaderText() {
		startDateView.setText(startDate);
		endDateView.setText(MyDateUtil.formatDate(endDate, "yyyy-MM-dd"));
		staffNameView.setText("员工<"+realName+">");
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_task_collect_query, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) 
            	NavUtils.navigateUpFromSameTask(getActivity());
			break;
		case R.id.menu_item_search:
			openSearch();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK != resultCode) 
			return;
		// A returned filter replaces job number, name and both dates. The end day gets 23:59:59
		// appended, so tasks completed at any time on that day still fall within the range.
		if (0==requestCode && data != null) {
			jobNumber = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_JOBNOMBER");
			startDate = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_STARTTIME");
			String s = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ENDTIME");
			endDate = MyDateUtil.parseDate(s+" 23:59:59", "yyyy-MM-dd HH:mm:ss");
			realName = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_STAFFNAME");
			refreshHeaderText();
		}
		// Any OK result restarts from page 1; the mode is switched to pull-from-start only for
		// this request and then restored to both directions.
		pullRefreshListView.setMode(Mode.PULL_FROM_START);
		page = 1;
		requestData();
		pullRefreshListView.setMode(Mode.BOTH);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down goes back to page 1 and pull-up moves to the next page; onDataReceived then
		// clears or appends depending on the resulting page number.
		Mode mode = refreshView.getCurrentMode();
		if (mode.equals(Mode.PULL_FROM_START)) 
			page = 1;
		if (mode.equals(Mode.PULL_FROM_END)) 
			++page;
		requestData();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Subtracting 2 maps the list position to the adapter index past the rows ahead of the
		// data, so position 2 is item 0. The row is then converted into a finish detail for the
		// detail screen.
		FinishDtail detail = adapter.getItem(position-2).turn();
		Intent i = new Intent(getActivity(), WorkProcessFinishDetailActicity.class);
		i.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", detail);
		i.putExtra("com.velvenor.managesystem.ui.WorkProcessFinishDetailFragment.EXTRA_FROM", 1);
		startActivity(i);
		super.onListItemClick(l, v, position, id);
	}
}
