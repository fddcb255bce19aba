/*
 * Lists enterprises of one type and returns the tapped one to the calling activity; the pager
 * creates one instance each for supplier, customer and otherCustomer. The base list fragment
 * builds the request from getApiName and getRequestParams and hands the reply to onDataReceived,
 * which fills or refreshes the adapter.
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
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.EnterpriseListOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseListFragment extends BaseListFragment {
	private BaseListAdapter adapter;
	private String type;

	public static EnterpriseListFragment newInstance(String showType) {
		EnterpriseListFragment fragment = new EnterpriseListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("com.velvenor.managesystem.ui.EXTRA_TYPE", showType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// type is read before super.onCreate so it is already set if the base class builds the
		// request during creation.
		type = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_TYPE");
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getApiName() {
		return "/velvenorUI/customerRelationship/standard/customer/enterpriseList/getList.ht";
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
		// One page of up to 10000 rows is requested, so the list arrives in a single reply with no
		// paging.
		params.put("page", "1");
		params.put("rows", "10000");
		params.put("type", type);
		return params;
	}

	@Override
	public void onDataReceived(String response) {
		List<EnterpriseList> list;
		Gson gson = new Gson();
		EnterpriseListOriginal original = gson.fromJson(response, EnterpriseListOriginal.class);
		list = original.getRows();
		// A reply with no rows gives an empty list, so the adapter is still created or cleared.
		if (list == null) {
			list = new ArrayList<>();
		}
		// The first reply creates and installs the adapter; later replies, such as after a
		// refresh, replace its contents in place.
		if (adapter == null) {
			adapter = new BaseListAdapter(getActivity(), list) {
				@Override
				public void bindView(int position, ViewHolder holder, Object item) {
					EnterpriseList bean = (EnterpriseList) item;
					holder.text1.setText(getContext().getString(R.string.UI_label_enterpriseName));
					holder.extraText1.setText(bean.getEnterpriseName());
					holder.text2.setText(getContext().getString(R.string.UI_label_name));
					holder.extraText2.setText(bean.getContactName());
					holder.text3.setText(getContext().getString(R.string.UI_label_phoneNumber));
					holder.extraText3.setText(bean.getLinkPhone());
				}
			};
			setListAdapter(adapter);
		} else {
			adapter.clear();
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The click position is shifted down by one before the lookup, so position 1 selects
		// adapter item 0.
		EnterpriseList bean = (EnterpriseList) adapter.getItem(position - 1);
		// The bean is tagged with this list's type, so the returned object records which list it
		// came from.
		bean.setCustomerType(type);
		Intent intent = new Intent();
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE", bean);
		// The bean is returned under EXTRA_ENTERPRISE with RESULT_OK, and the host activity
		// closes.
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_enterprise_list, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_refresh:
				// Refresh sends the request again; onDataReceived then replaces the adapter's
				// rows.
				requestData();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
