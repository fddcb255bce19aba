/*
 * A filter form for forum topic queries with three fields: registrant, start time and end time. By
 * default they hold the current user, midnight today and the current time. Tapping the registrant
 * opens AppointerListActivity with request code 0. Tapping a date opens a
 * WorkProgressTimeDialogFragment targeted at this fragment with code 1 or 2. All three answers
 * arrive in onActivityResult, which updates the fields and labels. The search menu item returns
 * the job number, name, dates and a query-type marker in a RESULT_OK intent and finishes the host.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class CompanyforumTopicQueryFragment extends Fragment implements View.OnClickListener{


	/**
	 * These hold the incoming or picked date text. Search reads the labels rather than these
	 * fields.
	 */
	private String startDate;
	private String endDate;
	private String memberCode;
	/**
	 * Starts as the staff id passed in with the name (the current user's job number when none is
	 * passed) and is replaced by the id of a person picked in onActivityResult.
	 */
	private String jobNumber;
	private String staffName;

	
	private TextView staffNameView;
	private TextView startDateView;
	private TextView endDateView;
	
	private CurrentUser currentUser;



	/**
	 * The EXTRA_ keys carry the search result back to the caller. The REQUEST_ keys below carry
	 * the initial values in.
	 */
	public static final String EXTRA_STAFF_ID = "com.velvenor.managesystem.ui.EXTRA_STAFF_ID";
	public static final String EXTRA_STAFF_NAME = "com.velvenor.managesystem.ui.EXTRA_STAFF_NAME";
	public static final String EXTRA_BEGIN_DATE = "com.velvenor.managesystem.ui.EXTRA_BEGIN_DATE";
	public static final String EXTRA_END_DATE = "com.velvenor.managesystem.ui.EXTRA_END_DATE";
	
	public static final String REQUEST_STAFF_NAME = "com.velvenor.managesystem.ui.REQUEST_STAFF_NAME";
	public static final String REQUEST_STAFF_ID = "com.velvenor.managesystem.ui.REQUEST_STAFF_ID";
	public static final String REQUEST_START_DATE = "com.velvenor.managesystem.ui.REQUEST_START_DATE";
	public static final String REQUEST_END_DATE = "com.velvenor.managesystem.ui.REQUEST_END_DATE";
	
	/**
	 * The query-type extra's value is the EXTRA_TOPIC_QUERY string itself.
	 */
	public static final String EXTRA_QUERY_TYPE = "com.velvenor.managesystem.ui.EXTRA_QUERY_TYPE";
	public static final String EXTRA_TOPIC_QUERY = "com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.topic_query);
		// The current user is loaded once here and supplies both the default job number and the
		// fallback display name.
		currentUser = CurrentUser.newInstance(getActivity());
		jobNumber = getArguments().getString(REQUEST_STAFF_ID);
		if (TextUtils.isEmpty(jobNumber)) {
			jobNumber = currentUser.getJobNumber();
		}
		staffName = getArguments().getString(REQUEST_STAFF_NAME);
		startDate = getArguments().getString(REQUEST_START_DATE);
		endDate = getArguments().getString(REQUEST_END_DATE);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_company_forum_topic_query, parent, false);
		
		staffNameView = (TextView)v.findViewById(R.id.company_forum_topic_query_registrant);
		startDateView = (TextView)v.findViewById(R.id.company_forum_topic_query_start_date);
		endDateView = (TextView)v.findViewById(R.id.company_forum_topic_query_end_date);
		
		
		// A null or empty incoming name falls back to the current user's real name.
		if(TextUtils.isEmpty(staffName)){
			staffNameView.setText(currentUser.getRealName());
		}else {
			staffNameView.setText(staffName);
		}
		
		// The start default is today's date from MyDateUtil.getCurrentDate with " 00:00:00"
		// appended. The end default is now, to the second. For example, opened at 14:05:09, the
		// range runs from 00:00:00 to 14:05:09 on the same day.
		String startDefaultDate = MyDateUtil.getCurrentDate() + " 00:00:00";
		String endDefaultDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		
		if(TextUtils.isEmpty(startDate)){
			startDateView.setText(startDefaultDate);
		}else{
			startDateView.setText(startDate);
		}
		if(TextUtils.isEmpty(endDate)){
			endDateView.setText(endDefaultDate);
		}else {
			endDateView.setText(endDate);
		}
		
		
		staffNameView.setOnClickListener(this);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);

		
		
		return v;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.company_forum_topic_query_registrant:
			// Request code 0 sends the picker's answer to the first branch of onActivityResult.
			startActivityForResult(new Intent(getActivity(), AppointerListActivity.class), 0);
			break;
		case R.id.company_forum_topic_query_start_date:
			// The numbers 1 and 2 choose the dialog title and also become the request code, which
			// tells onActivityResult which label to fill. The dialog always opens at the current
			// time, not at the label's value.
			showTimePicker(1, new Date());
			break;
		case R.id.company_forum_topic_query_end_date:
			showTimePicker(2, new Date());
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * dataBack selects the title: 1 gives startTime and 2 gives endTime.
	 */
	private void showTimePicker(int dataBack, Date initDate) {
		DialogFragment dialog = null;
		switch (dataBack) {
		case 1:
			dialog = WorkProgressTimeDialogFragment.createInstance(initDate, R.string.startTime);
			break;
		case 2:
			dialog = WorkProgressTimeDialogFragment.createInstance(initDate, R.string.endTime);
			break;
		default:
			break;
		}
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// Targeting this fragment routes the picked date to this fragment's onActivityResult with
		// dataBack as the request code.
		dialog.setTargetFragment(CompanyforumTopicQueryFragment.this,dataBack);
		dialog.show(fm, "");
	}
	
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_search, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		Intent i;
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_search_done:
			
			// Search returns whatever the labels display, so defaults and picks are treated the
			// same way.
			String startDate = startDateView.getText().toString().trim();
			String endDate = endDateView.getText().toString().trim();
			String staffName = staffNameView.getText().toString().trim();
			if (jobNumber == null && startDate == null && endDate == null) {
				Toast.makeText(getActivity(),R.string.plan_query_null,Toast.LENGTH_SHORT)
						.show();
				return result;
			} else if (startDate == null && endDate != null) {
				Toast.makeText(getActivity(),R.string.startTime,Toast.LENGTH_SHORT)
						.show();
				return result;
			} else if (startDate != null && endDate == null) {
				Toast.makeText(getActivity(),R.string.endTime,Toast.LENGTH_SHORT)
						.show();
				return result;
			} else {
				// The job number comes from the field while the name comes from the label; both
				// come in together and a pick in onActivityResult updates both.
				i = new Intent();
				i.putExtra(EXTRA_STAFF_ID, jobNumber);
				i.putExtra(EXTRA_STAFF_NAME, staffName);
				i.putExtra(EXTRA_BEGIN_DATE, startDate);
				i.putExtra(EXTRA_END_DATE, endDate);
				i.putExtra(EXTRA_QUERY_TYPE, EXTRA_TOPIC_QUERY);
				getActivity().setResult(Activity.RESULT_OK,i);
				getActivity().finish();
			}
			break;
		default:
			break;
		}
		// The early returns above skip this call and return false.
		result = super.onOptionsItemSelected(item);
		return result;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// resultCode is not checked, so any non-null data from the picker is used. The
		// CustomerDialog supplies the name for the label and the id that becomes jobNumber.
		if (requestCode==0&&data!=null){
			CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
			staffName = customerDialog.getName();
			jobNumber = customerDialog.getId();
			LogUtil.e("mjobNos===---===---" + jobNumber);
			LogUtil.e("mMemberCode===---===---" + memberCode);
			staffNameView.setText(staffName);
			
		}
		if(requestCode == 1&&data != null){
			Date date = (Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			// The picked date is formatted with the same "yyyy-MM-dd HH:mm:ss" pattern as the
			// defaults, so both labels share one shape.
			startDate = DateUtil.format2(date, "yyyy-MM-dd HH:mm:ss");
			// Sets the host's result code to 2. A later search overwrites it with RESULT_OK.
			getActivity().setResult(2);
			startDateView.setText(startDate);
		}else {
			if(requestCode == 2&&data != null){
				Date date = (Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				endDate = DateUtil.format2(date, "yyyy-MM-dd HH:mm:ss");
				
				endDateView.setText(endDate);
				
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * All four values may be null. onCreate and onCreateView then fall back to the current user and
	 * today's range.
	 */
	public static Fragment newInstance(String staffId, String staffName, String startDate, String endDate ) {
		Bundle args = new Bundle();
		args.putString(REQUEST_STAFF_ID, staffId);
		args.putString(REQUEST_STAFF_NAME, staffName);
		args.putString(REQUEST_START_DATE, startDate);
		args.putString(REQUEST_END_DATE, endDate);
		
		Fragment fragment = new CompanyforumTopicQueryFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
