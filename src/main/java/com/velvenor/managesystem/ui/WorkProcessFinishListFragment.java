/*
 * Shows the finished work plans. The request path and paging parameters go to BaseListFragment
 * through getApiName and getRequestParams. onDataReceived parses the JSON it is given into
 * FinishDtail rows and refills one adapter. A row tap opens WorkProcessFinishDetailActicity with
 * the tapped item. The home button navigates up only when a parent activity is declared.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.WrokProcessFinishAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.WorkprocessFinish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkProcessFinishListFragment extends BaseListFragment
{
	List<WorkprocessFinish.FinishDtail> dataList;
	private WrokProcessFinishAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setHasOptionsMenu(true);
		// The up arrow is enabled only when the manifest names a parent activity, and
		// onOptionsItemSelected checks the same condition before it navigates up.
		if (NavUtils.getParentActivityName(getActivity()) != null)
		{
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public final String getApiName()
	{
		return "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getFinishedListForMobile.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("index", "0");
		params.put("orderField", "PLAN_KIND_TYPE,PLAN_APPDEPT_NAME,ORDER_NO");
		params.put("orderSeq", "desc");
		params.put("curPage", "1");
		// One page of up to 1000 rows is requested (curPage 1), so this list is never paged
		// further.
		params.put("pageSize", "1000");

		return params;
	}

	@Override
	public final void onDataReceived(String json)
	{
		Gson gson=new Gson() ;
		WorkprocessFinish workFinish=gson.fromJson(json,WorkprocessFinish.class) ;
		List<WorkprocessFinish.FinishDtail> newDataList=workFinish.getDataList() ;
		if (dataList == null)
		{
			dataList = new ArrayList<WorkprocessFinish.FinishDtail>();
		}
		// The list is cleared and refilled in place rather than replaced, because the adapter was
		// built over this same list object; a new list would leave the adapter showing the old
		// rows.
		dataList.clear();
		dataList.addAll(newDataList);
		// The adapter is created and attached only on the first reply; later replies reuse it and
		// only notify it.
		if (adapter == null)
		{
			adapter = new WrokProcessFinishAdapter(getActivity(), dataList);
			setListAdapter(adapter);
		}
		((WrokProcessFinishAdapter)getListAdapter()).notifyDataSetChanged();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// The tapped position is shifted down by one before the adapter is indexed, so a tap at
		// position 3 opens adapter item 2.
		WorkprocessFinish.FinishDtail item = adapter.getItem(position - 1);
		Intent intent=new Intent(getActivity(),WorkProcessFinishDetailActicity.class) ;
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", item);
		startActivity(intent);
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				if (NavUtils.getParentActivityName(getActivity()) != null)
				{
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				return super.onOptionsItemSelected(item);
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
