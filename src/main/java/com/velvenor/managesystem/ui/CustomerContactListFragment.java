/*
 * Shows the contacts of one customer in a list, loading them from a server endpoint filtered by
 * the customer id given in the fragment arguments. onDataReceived parses the JSON reply, refills a
 * single contacts list that backs the adapter, then hides the progress dialog and shows the list.
 * Tapping a row or the add menu item opens CustomerContactActivity for a result, and a RESULT_OK
 * return calls requestData() to reload the list.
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
import com.velvenor.managesystem.adapter.CustomerContactAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.entity.CustomerContactOriginal;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerContactListFragment extends BaseListFragment{
	private String customerId;
	private ArrayList<CustomerContact> contacts;
	private CustomerContactAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// newInstance stores the id with putSerializable, and getString reads that same String
		// back under the same key; with no arguments the id stays null.
		customerId = getArguments() != null ? getArguments().getString("com.velvenor.managesystem.ui.CUSTOMER_ID") : null;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// list positions are one ahead of the adapter's item positions
		Intent i = new Intent(getActivity(), CustomerContactActivity.class);
		// Example: tapping list position 3 opens the contact at adapter index 2.
		CustomerContact customerContact = (CustomerContact) ((CustomerContactAdapter)getListAdapter()).getItem(position-1);
		i.putExtra("com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT", customerContact);
		// Type 0 here and type 2 from the add menu item tell the two kinds of launch apart; both
		// use request code 3, which onActivityResult never checks.
		i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
		startActivityForResult(i, 3);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.customer_contact_list_fragment, menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The add item is handled here and reports true; every other item is left to the
		// superclass and returns its answer.
		boolean consumed = true;
		switch(item.getItemId()){
		case R.id.menu_item_customer_contact_add:
			Intent intentAdd = new Intent(getActivity(), CustomerContactActivity.class);
			intentAdd.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 2);
			// Passes the same customer id that filters this list to the add screen.
			intentAdd.putExtra("com.velvenor.managesystem.ui.EXTRA_NEED_ID", customerId);
			startActivityForResult(intentAdd, 3);
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}
	public static CustomerContactListFragment newInstance(String customerId){
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.velvenor.managesystem.ui.CUSTOMER_ID", customerId);
		CustomerContactListFragment fragment = new CustomerContactListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public final String getApiName() {
		return "/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/getList_andriod.ht";
	}
	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<>();
		// The customer id is the only filter, sent as customerNeedId; a null id is put into the
		// map as a null value.
		params.put("customerNeedId", customerId);
		return params;
	}

	@Override
	public final void onDataReceived(String response) {
		CustomerContactOriginal original = new Gson().fromJson(response, CustomerContactOriginal.class);
		List<CustomerContact> temp = original.getRows();
		if(contacts == null){
			contacts = new ArrayList<>();
		}
		// Clearing and refilling the same list instance keeps the adapter's data reference valid,
		// so later responses reuse the adapter made below.
		contacts.clear();
		contacts.addAll(temp);
		// Adapter is created at the first time the data is received
		if(adapter == null){
			adapter = new CustomerContactAdapter(getActivity(), contacts);
			setListAdapter(adapter);
		}
		((CustomerContactAdapter)getListAdapter()).notifyDataSetChanged();
		// After the data is received, we can hide the ProgressDialog and fade in ListView.
		MyUtils.dismissProgressDialog();
		setListShown(true);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		//返回成功时刷新当前页面
		if(resultCode == Activity.RESULT_OK){
			// Only a RESULT_OK return reloads the contacts; any other result leaves the list as it
			// is.
			requestData();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
