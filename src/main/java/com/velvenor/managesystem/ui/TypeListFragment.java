/*
 * Shows certificate types from a server endpoint in a multi-choice list and returns the picked
 * ones to the calling activity. getApiName and getRequestParams describe the request, and
 * onDataReceived takes the JSON reply. onDataReceived fills certificateTypes and attaches the
 * adapter. When the menu action is chosen, the checked rows are read back from the adapter and
 * joined into comma-separated code and name strings. These strings are set as the activity result
 * before the activity finishes.
 */
package com.velvenor.managesystem.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.TypeListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CertificateTypeContent;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeListFragment extends BaseListFragment
{

	/**
	 * Set in onCreate; getRequestParams reads the memberCode from it.
	 */
	private CurrentUser			currentUser;
	private BaseVolleyActivity	activity9;
	/**
	 * Created on the first response and refilled in place on each later one, so it stays the same
	 * list object the adapter was built with.
	 */
	private ArrayList<CertificateTypeContent>				certificateTypes;
	/**
	 * Null until the first response arrives, and while it is null the menu action does nothing.
	 */
	TypeListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Needed so onCreateOptionsMenu is called and the action item is added.
		setHasOptionsMenu(true);
		activity9 = (BaseVolleyActivity) getActivity();
		currentUser = CurrentUser.newInstance(getActivity());
		getActivity().getActionBar().setTitle(R.string.choose_type);
		final ActionBar actionBar = getActivity().getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Multiple choice lets several types be checked at once. The click handler below only asks
		// the adapter to redraw its rows so their checked state shows.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				adapter.notifyDataSetChanged();

			}
		});

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.apply_related_staff, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{

		case R.id.menu_workplan_related_staff:
			// Before the first response there is no adapter, so the item is ignored and falls
			// through to the superclass.
			if (adapter != null)
			{
				ArrayList<String> checkedGroupCodes = new ArrayList<String>();
				ArrayList<String> checkedGroupNames = new ArrayList<String>();
				// The first pass collects the codes and names of checked rows in list order,
				// keeping both lists index-aligned.
				for (int i = 0; i < adapter.getCount(); i++)
				{
					LogUtil.logError("mAdapterisChecked=" + i + adapter.isChecked(i));

					if (adapter.isChecked(i))
					{
						LogUtil.logError("选中的类型名==" + adapter.getItem(i).getCertificateName());

						checkedGroupCodes.add(adapter.getItem(i).getCertificateCode());
						checkedGroupNames.add(adapter.getItem(i).getCertificateName());
					}

				}
				StringBuilder builderIds = new StringBuilder();
				StringBuilder builderNames = new StringBuilder();
				int size = checkedGroupCodes.size();
				// The second pass joins the lists from the end, so the strings come out in reverse
				// list order: with rows A, B and C checked, the codes read "C,B,A". A comma goes
				// only before entries after the first, and with nothing checked both strings are
				// empty.
				for (int i = size - 1; i >= 0; i--)
				{
					if (builderIds.length() > 0)
					{
						builderIds.append(",");
						builderIds.append(checkedGroupCodes.get(i));
					} else
					{
						builderIds.append(checkedGroupCodes.get(i));
					}
					if (builderNames.length() > 0)
					{
						builderNames.append(",");
						builderNames.append(checkedGroupNames.get(i));
					} else
					{
						builderNames.append(checkedGroupNames.get(i));
					}
				}
				Intent i = new Intent();
				i.putExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_CERTIFICATE_CODES", builderIds.toString());
				i.putExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_CERTIFICATE_NAMES", builderNames.toString());
				// The result is always RESULT_OK, even when nothing is checked, and the activity
				// finishes right after.
				getActivity().setResult(Activity.RESULT_OK, i);
				getActivity().finish();
				LogUtil.logError("codeBuilder==="+builderIds);
				LogUtil.logError("nameBuilder==="+builderNames);
			}
			break;
		}

		// The item is still passed on to the superclass after it is handled.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final String getApiName()
	{
		return "/velvenorUI/oaManagement/standard/expenseManagement/cCertificateKindMain/getList.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams()
	{
		// Requests the whole list without paging, using fixed filter and ordering values; only
		// memberCode depends on the user.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberCode", currentUser.getMemberCode());
		params.put("isPaging", "0");
		params.put("style", "tree");
		params.put("nodeKind", "02");
		params.put("certificateType", "oa");
		params.put("orderField", "LISTKIND_CODE,order_no");
		params.put("orderSeq", "asc");
		return params;
	}

	@Override
	public final void onDataReceived(String json)
	{

		Gson gson = new Gson();
		// The reply is parsed as a bare JSON array of certificate types.
		CertificateTypeContent[] customers = gson.fromJson(json, CertificateTypeContent[].class);
		List<CertificateTypeContent> customersList = new ArrayList<CertificateTypeContent>();
		for (int i = 0; i < customers.length; i++)
		{
			customersList.add(customers[i]);
		}

		if (certificateTypes == null)
		{
			certificateTypes = new ArrayList<CertificateTypeContent>();
		}
		// Clearing before adding keeps data from piling up across repeated responses.
		certificateTypes.clear();
		certificateTypes.addAll(customersList);
		ArrayList<CertificateTypeContent> types=certificateTypes;
		// The adapter is built once around certificateTypes; later responses reuse it and only
		// trigger a redraw.
		if (adapter == null)
		{
			adapter = new TypeListAdapter(getActivity(), types);
		}
		setListAdapter(adapter);
		((TypeListAdapter) getListAdapter()).notifyDataSetChanged();
		
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
}
