/*
 * Lists the current user's monthly attendance records for one month. A header row above the list
 * shows the user's real name and the chosen month. Tapping the month opens a month picker, whose
 * result comes back through onActivityResult and updates the field. The select menu item then
 * copies the field into yearMonth and calls requestData. getRequestParams sends that month with
 * the user's codes, and onDataReceived fills or refreshes the adapter. Tapping a record opens the
 * detail screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.MonthAttendanceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MonthAttendanceOriginal;
import com.velvenor.managesystem.entity.MonthAttendanceOriginal.MonthAttendanceContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/** 月度考勤列表
 *
 */
public class MonthAttendanceListFragment extends BaseListFragment {

	private TextView realNameView;
	private EditText attendTimeEdit;
	/**
	 * Month sent in requests, as six digits in the yyyyMM form: a four-digit year followed by a
	 * two-digit month.
	 */
	private String yearMonth;
	private CurrentUser currentUser;
	private MonthAttendanceListAdapter attendAdapter;

	/**
	 * Request code given to the month picker and checked in onActivityResult; it is static, so all
	 * instances share it.
	 */
	static int dateRequestCode = 0;

	public MonthAttendanceListFragment() {
		// Defaults to the current month, so the first request needs no choice from the user.
		yearMonth = MyDateUtil.formatDate(new Date(), "yyyyMM");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setTitle(R.string.original);
		// The user is read once here; getRequestParams and the header both depend on it.
		currentUser = CurrentUser.newInstance(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header is built after the list view exists; it becomes a list row and shifts the
		// item positions seen in onListItemClick.
		View header = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_month_attendance_list_header, null, false);
		realNameView = (TextView) header.findViewById(R.id.fromUnitCode);
		// The name field is display-only: TYPE_NULL suppresses the keyboard, while the text can
		// still be selected.
		realNameView.setInputType(InputType.TYPE_NULL);
		realNameView.setTextIsSelectable(true);
		attendTimeEdit = (EditText) header.findViewById(R.id.type);

		realNameView.setText(currentUser.getRealName());
		attendTimeEdit.setText(yearMonth);

		attendTimeEdit.setHint("--请选择时间--");
		attendTimeEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new BaseMonthTimeDialogFragment();
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// Setting this fragment as target routes the picked month to onActivityResult with
				// dateRequestCode.
				newFragment.setTargetFragment(MonthAttendanceListFragment.this, dateRequestCode);
				newFragment.show(fm, "");
			}
		});
		listView.addHeaderView(header);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.activity_fragment_month_attendance_ist_toolbar, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.item_select:
			// Uses whatever text the month field holds at the time, then fetches again with the
			// new value.
			yearMonth = attendTimeEdit.getText().toString();
			requestData();
			break;
		default:
			b = super.onOptionsItemSelected(item);
			break;
		}
		return b;
	}

	@Override
	public final String getApiName() {
		return "/velvenorUI/hrManagement/standard/flowManage/rAttendWageData/getAttendAll.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("memberCode", currentUser.getMemberCode());
		paramsMap.put("attendTime", yearMonth);
		paramsMap.put("staffId", currentUser.getJobNumber());
		// The value is sent with literal single quotes around tree.
		paramsMap.put("style", "'tree'");
		paramsMap.put("type", "mobile");
		return paramsMap;
	}

	@Override
	public final void onDataReceived(String result) {
		LogUtil.logError("json===" + result);
		Gson gson = new Gson();
		MonthAttendanceOriginal attendOrig = gson.fromJson(result, MonthAttendanceOriginal.class);
		// Rows are cast to ArrayList, so getRows must return an ArrayList or the cast throws.
		ArrayList<MonthAttendanceContent> contents = (ArrayList<MonthAttendanceContent>) attendOrig.getRows();
		// A missing rows field gives an empty list instead of null for the adapter.
		if (contents == null) {
			contents = new ArrayList<MonthAttendanceContent>();
		}
		// First response creates and sets the adapter; later ones replace its contents in place.
		if (attendAdapter == null) {
			attendAdapter = new MonthAttendanceListAdapter(getActivity(), contents);
			setListAdapter(attendAdapter);
		} else {
			attendAdapter.clear();
			attendAdapter.addAll(contents);
			((MonthAttendanceListAdapter) getListAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The code treats two rows as headers above the first record, one of them the header added
		// in onViewCreated, so position 2 maps to item 0.
		if (attendAdapter == null || position < 2) {
			super.onListItemClick(l, v, position, id);
			return;
		}
		MonthAttendanceContent attContent = attendAdapter.getItem(position - 2);
		Intent intent = new Intent(getActivity(), MonthAttendanceDetailActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.MonthAttendanceDetailFragment.EXTRA_VALUE", attContent);
		startActivity(intent);
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == dateRequestCode) {
			// The picker returns a Date; it is formatted to yyyyMM and shown, but nothing is
			// fetched until the select item is used.
			yearMonth = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyyMM");
			attendTimeEdit.setText(yearMonth);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
