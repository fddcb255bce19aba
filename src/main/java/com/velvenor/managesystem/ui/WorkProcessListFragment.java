/*
 * Lists the open work plans and starts plan editing and creation. It supplies the request path and
 * a single 1000-row page, parses each JSON reply in onDataReceived into ProcessContent rows, and
 * refills one adapter. A row tap opens WorkProcessEditActivity with request code 1, and the menu
 * opens the temporary or weekly plan screens with request code 0. When either screen returns
 * RESULT_OK, this list and the host activity's finished list both reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.WorkProcessAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ProcessContent;
import com.velvenor.managesystem.entity.WorkProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkProcessListFragment extends BaseListFragment
{
	private List<ProcessContent> dataList;
	private WorkProcessAdapter adapter;
	HashMap<String, String> params;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final HashMap<String, String> getRequestParams()
	{
		// The map is rebuilt on every call, so the params field only holds the latest request's
		// values.
		params = new HashMap<String, String>();
		params.put("curPage", "1");
		params.put("pageSize", "1000");
		return params;
	}

	@Override
	public final String getApiName()
	{
		return "/platform/mobile/mobileTask/getMobilePlanList.ht";
	}

	@Override
	public final void onDataReceived(String json)
	{
		Gson gson = new Gson();
		WorkProcess workProcess = gson.fromJson(json, WorkProcess.class);
		List<ProcessContent> newDataList = workProcess.getDataList();
		if (dataList == null)
		{
			dataList = new ArrayList<ProcessContent>();
		}
		// The list is refilled in place because the adapter wraps this same list; replacing it
		// would leave the adapter on the old rows.
		dataList.clear();
		dataList.addAll(newDataList);
		if (adapter == null)
		{
			adapter = new WorkProcessAdapter(getActivity(), dataList);
			setListAdapter(adapter);
		}		
		((WorkProcessAdapter)getListAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		Intent intent = new Intent(getActivity(), WorkProcessEditActivity.class);
		// The adapter index is the position less one, so a tap at position 2 edits adapter item 1.
		ProcessContent item = adapter.getItem(position - 1);
		intent.putExtra("com.velvenor.managesystem.ui.extra_process_content", item);
		// The editor receives the whole item and also its id under a separate key.
		intent.putExtra("com.velvenor.managesystem.ui.WorkProcessDetailListFragment.EXTRA_ID", item.getId());
		// Request code 1 marks an edit, so onActivityResult can tell it apart from the add
		// screens, which use 0.
		startActivityForResult(intent, 1);
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		new MenuInflater(getActivity()).inflate(R.menu.work_process_list, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Intent intent;
		switch (item.getItemId())
		{
			case R.id.work_process_addPlan:
				intent = new Intent(getActivity(), TemproryplanActivity.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.work_process_addWeekPlan:
				intent = new Intent(getActivity(), WeekPlanActivity.class);
				startActivityForResult(intent, 0);
				break;
			default:
				break;
		}
		// super runs for every menu item, including the two handled above.
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled returns change nothing, and super is reached only on RESULT_OK.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 0:
					requestData();
					((WorkProcessListActivity)getActivity()).finishFragment.requestData();
					break;
				case 1:
					requestData();
					((WorkProcessListActivity)getActivity()).finishFragment.requestData();
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
