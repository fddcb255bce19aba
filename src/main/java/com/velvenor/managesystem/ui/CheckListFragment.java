/*
 * Lists attendance requisitions for review and opens each one in CheckDetailActivity. On creation
 * it fetches the leave-kind dictionary into the static dictionaryNames map, which CheckOffFragment
 * later reads to turn a kind code into its display name. The base list fragment drives the list
 * request: getApiName and getRequestParams describe the query, and onDataReceived fills the
 * adapter. The filter screen, the new-request dialog and the detail screen all reply through
 * onActivityResult. That method either opens a blank detail form or refetches the list with the
 * current filters.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.RequisitionListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class CheckListFragment extends BaseListFragment {

	/**
	 * Shared by every instance, it is filled only when a dictionary response arrives and is never
	 * cleared, so entries from earlier loads remain. Each node's custom attribute maps to its
	 * display name, and a repeated key keeps the last name.
	 */
	public static final HashMap<String, String> dictionaryNames = new HashMap<String, String>();
	private ArrayList<RequisitionSimpleOriginal> requisitions;
	private RequisitionListAdapter adapter;
	private BaseVolleyActivity volleyActivity;
	/**
	 * Both filters stay null until the search screen returns; a null filter means its key is left
	 * out of the list request.
	 */
	private String dataStatusFilter;// 审核状态
	private String vacationType;// 假期类型

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// The up arrow is shown only when the manifest names a parent activity, matching the same
		// check in onOptionsItemSelected.
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_fragment_check_list);
		// The host must be a BaseVolleyActivity or this cast throws; it sends the dictionary
		// request below.
		volleyActivity = (BaseVolleyActivity) getActivity();
		String url = ApiConst.buildUrl("/ZTree/TreeNodeData/getDictionaryTree.ht");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dictFlg", "hrHolyKindCode");
		params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
		volleyActivity.sendRequest(url, params, new VolleyResponse() {

			@Override
			public final void onSuccess(String json) {
				DictionaryTreeContent[] content = new Gson().fromJson(json, DictionaryTreeContent[].class);
				for (int i = 0; i < content.length; i++) {
					dictionaryNames.put(content[i].getCustomAttrs(), content[i].getName());
				}
			}

			// A failed dictionary request is ignored, leaving dictionaryNames as it was.
			@Override
			public final void onFailure(VolleyError error) {
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		if (dataStatusFilter != null) {
			params.put("dataStatus", dataStatusFilter);
		}
		if (vacationType != null) {
			params.put("type", vacationType);
		}
		return params;
	}

	@Override
	public final String getApiName() {
		String requestUrl = "/platform/mobile/mobileTask/getNewRAttendList.ht";
		return requestUrl;
	}

	@Override
	public void onListItemClick(ListView list, View v, int position, long id) {
		// The clicked position is one ahead of the list index, so position 1 reads the first
		// requisition.
		RequisitionSimpleOriginal req = requisitions.get(position - 1);
		String type = req.getAttendType();
		String uuId = req.getId();
		String dataStatus = req.getDataStatus();
		String runId = "";
		String accessoryName = "";
		// Only records waiting for a check pass their run id, and only the holy type passes its
		// attachment name; in every other case the detail screen gets an empty string.
		if ("waitCheck".equalsIgnoreCase(dataStatus)) {
			runId = req.getRunId();
		}
		if ("holy".equalsIgnoreCase(type)) {
			accessoryName = req.getAccessoryName();
		}
		startCheckDetail(type, uuId, runId, accessoryName, dataStatus);
		super.onListItemClick(list, v, position, id);
	}

	/**
	 * Opens the detail screen with request code 1, and an OK reply makes onActivityResult refetch
	 * the list. A new request passes empty strings for everything but the type.
	 */
	private void startCheckDetail(String type, String uuId, String runId, String accessoryName, String dataStatus) {
		Intent checkDetailIntent = new Intent(getActivity(), CheckDetailActivity.class);
		checkDetailIntent.putExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID", uuId);
		checkDetailIntent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", type);
		checkDetailIntent.putExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT", runId);
		checkDetailIntent.putExtra("com.velvenor.managesystem.ui.EXTRA_FILE", accessoryName);
		checkDetailIntent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATASTATUS", dataStatus);
		startActivityForResult(checkDetailIntent, 1);
	}

	@Override
	public final void onDataReceived(String json) {
		Type requisitionsType = new TypeToken<ArrayList<RequisitionSimpleOriginal>>() {
		}.getType();
		ArrayList<RequisitionSimpleOriginal> temp = new Gson().fromJson(json, requisitionsType);
		if (requisitions == null) {
			requisitions = new ArrayList<RequisitionSimpleOriginal>();
		}
		requisitions.clear();
		requisitions.addAll(temp);
		if (adapter == null) {
			adapter = new RequisitionListAdapter(getActivity(), requisitions);
			setListAdapter(adapter);
		}
		((RequisitionListAdapter) getListAdapter()).notifyDataSetChanged();

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_check_list, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				if (NavUtils.getParentActivityName(getActivity()) != null) {
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;

			case R.id.menu_search_req_filter:
				Intent searchIntent = new Intent(getActivity(), RequisitionListSearchActivity.class);
				// Sends the current filters so the search screen can show them; it replies with
				// request code 2.
				searchIntent.putExtra("com.velvenor.managesystem.ui.REQUEST_DATA_STATUS", dataStatusFilter);
				searchIntent.putExtra("com.velvenor.managesystem.ui.REQUEST_VACATIO_TYPE", vacationType);
				startActivityForResult(searchIntent, 2);
				break;
			case R.id.fragment_check_list_new_button:
				FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
				RequisitionChooseDialogFragment dialogFragment = new RequisitionChooseDialogFragment();
				// Request code 0 routes the chosen type back to onActivityResult.
				dialogFragment.setTargetFragment(this, 0);
				dialogFragment.show(supportFragmentManager, "");
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {// 选择外出,回来

				String result = data.getStringExtra("com.velvenor.managesystem.ui.RequisitionChooseDialogFragment");
				startCheckDetail(result, "", "", "", "");
			} else {
				if (requestCode == 2) {
					dataStatusFilter = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATASATUS");
					vacationType = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_VACATION_TYPE");
					LogUtil.logError("mDataStatus======" + dataStatusFilter);
					LogUtil.logError("mVacatioType======" + vacationType);
				}
				requestData();
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
