/*
 * Lets the user choose which columns an order count groups by, and returns that choice to the
 * caller. newInstance stores an OrderCountQuery and a type code. Each checkbox writes a column
 * list into the query or clears it. The accept item returns the query as an OK result only when at
 * least one group is set; otherwise it shows a hint toast.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.OrderCountQuery;
import com.velvenor.managesystem.utils.ToastUtil;

public class SearchOrderCountFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
	private OrderCountQuery query;
	/**
	 * The type code only picks the label of the customer checkbox in onCreateView.
	 */
	private String type = "";
	private CheckBox appManCheckBox;
	private CheckBox customerCheckBox;
	private CheckBox materialCheckBox;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity())!=null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_search);
		query = (OrderCountQuery) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_VLAUE");
		// type was stored with putSerializable in newInstance, hence the cast back to String.
		type = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_TYPE");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_order_search, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity())!=null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			// falls through to the accept handling
		case R.id.menu_item_accept:
			// TextUtils.isEmpty treats null and the empty string alike, so three unchecked groups
			// block the result. The home item also reaches this check, after navigating up.
			if (TextUtils.isEmpty(query.getAppMan()) &&TextUtils.isEmpty(query.getCustomer())&& TextUtils.isEmpty(query.getMaterial())) {
				ToastUtil.showToastById(R.string.empty_hint_msg);
			}else {
				// The returned query is the object read from the arguments, as changed by
				// onCheckedChanged.
				Intent intent =new Intent();
				intent.putExtra("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_QUERY", query);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_order_count_search, container, false);
		appManCheckBox = (CheckBox) v.findViewById(R.id.order_count_appman_CheckBox);
		customerCheckBox = (CheckBox) v.findViewById(R.id.order_count_customer_CheckBox);
		materialCheckBox = (CheckBox) v.findViewById(R.id.order_count_matterial_CheckBox);
		appManCheckBox.setText(R.string.app_man);
		// Codes 01 and 02 choose different customer labels; any other type keeps the label from
		// the layout.
		if ("01".equals(type)) {
			customerCheckBox.setText(R.string.customer);
		}else if("02".equals(type)) {
			customerCheckBox.setText(R.string.kehu);
		}
		materialCheckBox.setText(R.string.wupinmingcheng);
		// Each box starts checked when its group already has a value, so the screen reflects the
		// incoming query.
		if (!TextUtils.isEmpty(query.getAppMan())) {
			appManCheckBox.setChecked(true);
		}else {
			appManCheckBox.setChecked(false);
		}
		if (!TextUtils.isEmpty(query.getCustomer())) {
			customerCheckBox.setChecked(true);
		}else {
			customerCheckBox.setChecked(false);
		}
		if (!TextUtils.isEmpty(query.getMaterial())) {
			materialCheckBox.setChecked(true);
		}else {
			materialCheckBox.setChecked(false);
		}
			// Listeners are attached after the initial setChecked calls, so restoring the boxes
			// does not rewrite the query.
			appManCheckBox.setOnCheckedChangeListener(this);
			customerCheckBox.setOnCheckedChangeListener(this);
			materialCheckBox.setOnCheckedChangeListener(this);
		return v;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked box sets a fixed comma-separated column list and a cleared one sets an empty
		// string, which is what the accept check tests for.
		switch (buttonView.getId()) {
		case R.id.order_count_appman_CheckBox:
			if (isChecked) {
				query.setAppMan("APP_MAN_ID,APP_MAN_NAME");
			}else {
				query.setAppMan("");
			}
			break;
		case R.id.order_count_customer_CheckBox:
			if (isChecked) {
				query.setCustomer("CUSTOMER_ID,CUSTOMER_NAME");
			}else {
				query.setCustomer("");
			}
			break;
		case R.id.order_count_matterial_CheckBox:
			if (isChecked) {
				query.setMaterial("MATERIAL_NAME");
			}else {
				query.setMaterial("");
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Both values go into the arguments so onCreate can read them back.
	 */
	public static SearchOrderCountFragment newInstance(OrderCountQuery mQuery,String type) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_VLAUE",mQuery);
		args.putSerializable("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_TYPE",type);
		SearchOrderCountFragment fragment = new SearchOrderCountFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
