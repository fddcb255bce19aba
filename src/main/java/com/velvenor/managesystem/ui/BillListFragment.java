/*
 * Loads a customer's outbound bills in a single request, shows them as a multi-select list, and on
 * save returns a summary of the checked bills to the calling activity. The base list fragment
 * sends the request built from getApiName and getRequestParams and passes the response text to
 * onDataReceived. onDataReceived parses the response and fills or refills the adapter. Checked
 * rows are highlighted in bindView, and a row click only triggers a redraw so the highlight
 * follows the check state.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BillOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class BillListFragment extends BaseListFragment{

	private String customerId;
	BaseListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The customer id comes from the arguments set by newInstance and filters the bill
		// request.
		customerId = getArguments().getString(EXTRA_CUSTOMER_ID);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Multiple choice makes the list keep the checked positions that save reads back.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView,
					int postion, long rowID) {
				// The list has already toggled the row's check state; rebinding lets bindView
				// recolor it.
				adapter.notifyDataSetChanged();
			}
			
		});
	}
	
	@Override
	public final String getApiName() {
		return "/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getDetialByContract.ht";
	}
	
	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The member code also prefixes the kind codes below.
		String memberCode = CurrentUser.newInstance(getActivity()).getMemberCode();
		//拼接查询参数
		params.put("curPage", "1");
		// Page 1 with a page size of 10000 fetches every row in one call; no further pages are
		// requested.
		params.put("pageSize", "10000");
		params.put("memberCode", memberCode);
		params.put("minkindCode", memberCode + "-DJLB-IN-CGDDRK");
		params.put("moutkindCode", memberCode + "-DJLB-OUT-XSDDCK");
		params.put("minbillStatusCode", "undefined");
		params.put("moutbillStatus", "");
		params.put("customerId", customerId);
		params.put("ifAllpay", "F");
		params.put("ifInvoiceFinished", "F");
		params.put("orderField", "order_no");
		params.put("orderSeq", "desc");
		params.put("type", "mobile");
		
		return params;
	}
	
	@Override
	public final void onDataReceived(String result) {
		// If the response has no rows, an empty list is used so the adapter is still created.
		List<rOutappMain> outAppList = new Gson().fromJson(result, BillOriginal.class).getRows();
		if (outAppList == null)
			outAppList = new ArrayList<rOutappMain>();
		
		// The adapter is created once; later responses replace its contents in place.
		if (adapter == null) {
			adapter = new BaseListAdapter(getActivity(), outAppList) {

				@Override
				public final void bindView(int position, BaseListAdapter.ViewHolder holder, Object item) {
					rOutappMain data = (rOutappMain) item;
					holder.text1.setText(getContext().getString(R.string.outappmain_billNo));
					holder.extraText1.setText(data.getMoutbillNo());
					holder.text2.setText(getContext().getString(R.string.common_customerName));
					holder.extraText2.setText(data.getMcustomerName());
					holder.text3.setText(getContext().getString(R.string.outappmain_billManName));
					holder.extraText3.setText(data.getMoutappmanName());
					// List positions run one ahead of adapter positions, so adapter item 0 is
					// checked at list position 1. Save subtracts the same one.
					if (listView.isItemChecked(position + 1)) {
						holder.root.setBackground(getContext().getResources().getDrawable(R.drawable.shape_focus_rectangle));
					} else {
						holder.root.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rectangled_light));
					}
				}
				
			};
			setListAdapter(adapter);
		} else {
			adapter.clear();
			adapter.addAll(outAppList);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_item_save, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.menu_item_save:
				// The array can also hold false entries for rows that were unchecked, so valueAt
				// filters them out below.
				SparseBooleanArray selectedItem = listView.getCheckedItemPositions();
				if (selectedItem != null) {
					RProInvoiceRecd collectObj = new RProInvoiceRecd();
					collectObj.setOrderType("out");
					ArrayList<String> outIdlist = new ArrayList<String>();
					ArrayList<String> outNoList = new ArrayList<String>();
					// Totals over the checked bills. For example, two bills with sum prices 100
					// and 250 give a contract amount of 350; residual invoice amounts add up the
					// same way into makedInvoiceAmount.
					double moutappSumPrice = 0;
					double makedInvoiceAmount = 0;
					for (int i=0; i<selectedItem.size(); i++) {
						if (selectedItem.valueAt(i)) {
							rOutappMain data=(rOutappMain) adapter.getItem(selectedItem.keyAt(i) - 1);
							outNoList.add(data.getMoutbillNo());
							outIdlist.add(data.getId());
							moutappSumPrice += data.getSumPrice();
							makedInvoiceAmount += data.getResidualInvoiceAmount();
						}
					}
					// Ids and bill numbers are collected in the same loop, so their joined strings
					// list the bills in the same order.
					collectObj.setOrderId(MyUtils.listToString(outIdlist));
					collectObj.setOrderName(MyUtils.listToString(outNoList));
					collectObj.setContractAmount(moutappSumPrice);
					collectObj.setMakedInvoiceAmount(makedInvoiceAmount);
					Intent data = new Intent();
					data.putExtra("com.velvenor.managesystem.ui.EXTRA_UPDATE_CONTRACT", collectObj);
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();
				}
				break;
			default: 
				// Any other item, including home, is left to the superclass.
				handled = super.onOptionsItemSelected(item);
		}
		return handled; 
	}
	
	public static BillListFragment newInstance(String customerId) {
		Bundle args = new Bundle();
		args.putString(EXTRA_CUSTOMER_ID, customerId);
		BillListFragment fragment = new BillListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	private static final String EXTRA_CUSTOMER_ID = "com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID";
	
}
