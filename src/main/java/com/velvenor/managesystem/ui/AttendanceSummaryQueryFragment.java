/*
 * Lets the user edit attendance query filters (start date, end date, staff member and sign type)
 * and hands them back to the hosting activity as a result. Initial values come from the arguments
 * built by newInstance. Empty values fall back to default dates, the current user's real name and
 * the "all" label. Tapping a field opens the date picker, the sign-type dialog or the person
 * search screen. Each answer comes back through onActivityResult, which updates both the field and
 * its label. Save checks the date range, then sets RESULT_OK with the chosen values and finishes
 * the activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class AttendanceSummaryQueryFragment extends Fragment implements View.OnClickListener{
	TextView startDateView;
	TextView endDateView;
	TextView nameView;
	TextView signTypeView;
	private CurrentUser currentUser;
	/**
	 * Current filter values. jobNumber and staffName change only through the staff search result,
	 * signType only through the type dialog, and the dates only through the picker.
	 */
	private String startDate,endDate,jobNumber,staffName,signType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// The up arrow is shown only when the host activity has a declared parent activity.
		if(NavUtils.getParentActivityName(getActivity()) != null)
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setTitle(R.string.attendance_query);
		currentUser=CurrentUser.newInstance(getActivity());
		// Arguments must have been set, as newInstance does; without a bundle, getArguments
		// returns null and these reads throw.
		jobNumber=getArguments().getString(EXTRA_JOBNUMBER);
		staffName=getArguments().getString(EXTRA_NAME);
		startDate=getArguments().getString(EXTRA_START_DATE);
		endDate=getArguments().getString(EXTRA_END_DATE);
		signType=getArguments().getString(EXTRA_TYPE);
		LogUtil.e("mjobNos=="+jobNumber);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_staff_sort, container, false);
		startDateView=(TextView)view.findViewById(R.id.attendance_query_startTime);
		endDateView=(TextView)view.findViewById(R.id.attendance_query_endTime);
		nameView=(TextView)view.findViewById(R.id.attendance_query_staffName);
		signTypeView=(TextView)view.findViewById(R.id.attendance_query_signtype);
		
		// When the screen is opened from task collection, the third row of the form is hidden; any
		// other or missing origin leaves it visible.
		String extra_Form=getArguments().getString(EXTRA_FORM);
		if(extra_Form!=null)
			if(extra_Form.equals(VALUE_TASK_COLLECT))
				((LinearLayout)view.findViewById(R.id.employee_query_thirdLayout)).setVisibility(View.GONE);
		
		
		// These defaults are used only when no date was passed in. Save reads the label text
		// rather than the fields, so a default reaches the result even though startDate or endDate
		// is still empty.
		String nowDate=MyDateUtil.getDefaultStartDate();
		String nowDD=MyDateUtil.getDefaultEndDate();
		if(TextUtils.isEmpty(startDate))
			startDateView.setText(nowDate);
		else
			startDateView.setText(startDate);
		if(TextUtils.isEmpty(endDate))
			endDateView.setText(nowDD);
		else
			endDateView.setText(endDate);
		// The label falls back to the current user's real name, but staffName and jobNumber keep
		// their passed-in values. Save returns those values, not the label.
		if(TextUtils.isEmpty(staffName))
			nameView.setText(currentUser.getRealName());	
		else
			nameView.setText(staffName);
		
		// Sign type codes are in, out and keep, compared without regard to case, and an empty code
		// means all. A non-empty unknown code sets no text here, whereas onActivityResult shows
		// all for it.
		if(TextUtils.isEmpty(signType)){
			signTypeView.setText(R.string.all);
		}else{
			if ("in".equalsIgnoreCase(signType)) {
				signTypeView.setText(R.string.attendance_query_signIn);
			} else if ("out".equalsIgnoreCase(signType)) {
				signTypeView.setText(R.string.attendance_query_signOut);
			} else if("keep".equalsIgnoreCase(signType)){
				signTypeView.setText(R.string.attendance_query_working);
				}
			}
		
		// One listener serves all four fields; onClick tells them apart by view id.
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		nameView.setOnClickListener(this);
		signTypeView.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View view) {
		int request = view.getId();
		switch (request) {
		case R.id.attendance_query_startTime:
			// The picker opens on the last chosen date, parsed from its yyyy-MM-dd string. Before
			// any pick, that is the passed-in argument, not the default shown in the label.
			showPickerDialog(REQUEST_START, MyDateUtil.parseDate(startDate, "yyyy-MM-dd"));
			break;
		case R.id.attendance_query_endTime:
			showPickerDialog(REQUEST_END, MyDateUtil.parseDate(endDate, "yyyy-MM-dd"));
			break;
		case R.id.attendance_query_staffName:
			// The search result is read in onActivityResult under REQUEST_STAFF.
			Intent i=new Intent(getActivity(), SearchPersonMultipleActicity.class);
			String extra_Form=getArguments().getString(EXTRA_FORM);
			// Only the task collection origin is forwarded; any other origin starts the search
			// with no extra.
			if(extra_Form!=null)
				if(extra_Form.equals(VALUE_TASK_COLLECT))
					i.putExtra(EXTRA_FORM, VALUE_TASK_COLLECT);//搜索任务汇总的人
			startActivityForResult(i, REQUEST_STAFF);
			break;
		case R.id.attendance_query_signtype:
			showPickerDialog(REQUEST_TYPE, null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Targets the dialog at this fragment with the same request code, so its answer arrives in
	 * onActivityResult under the code that opened it. Start and end share the date picker, and
	 * only the code tells which field the answer fills.
	 */
	private void showPickerDialog(int requestCode, Date date) {
		DialogFragment pickDialogFragment = null;
		switch (requestCode) {
			case REQUEST_START:
			case REQUEST_END:
				pickDialogFragment = BaseYMDTimeDialogFragment.newInstance(date, 0);
				break;
			case REQUEST_TYPE:
				pickDialogFragment = new AttendanceTypeDialogFragment();
				break;
		}
		FragmentManager fm = getActivity().getSupportFragmentManager();
		pickDialogFragment.setTargetFragment(this, requestCode);
		pickDialogFragment.show(fm, "");
	}

	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_item_save, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
			break;
			case R.id.menu_item_save:
				String stratQueryTime=startDateView.getText().toString();
				String endQueryTime=endDateView.getText().toString();
				LogUtil.e("   "+stratQueryTime);
				LogUtil.e("   "+endQueryTime);
				// If the range check fails, a toast is shown and the screen stays open. Otherwise
				// the values go back under the result keys defined below, which the caller must
				// read with the same keys.
				boolean flag=MyDateUtil.isValidDateRange(stratQueryTime, endQueryTime);
				LogUtil.e("flag==="+flag);
				
				if(!flag){
					Toast.makeText(getActivity(), R.string.attendance_query_pikeTime, Toast.LENGTH_SHORT).show();
				}else{
					LogUtil.e("mjobNos=="+jobNumber);
					Intent i=new Intent();
					i.putExtra(EXTRA_STARTTIME, stratQueryTime);
					i.putExtra(EXTRA_ENDTIME, endQueryTime);
					i.putExtra(EXTRA_JOBNO, jobNumber);
					i.putExtra(EXTRA_STAFFNAME, staffName);
					i.putExtra(EXTRA_TYPE_VALUE, signType);
					getActivity().setResult(Activity.RESULT_OK,i);
					getActivity().finish();	
				}
					break;
		}
		// Both handled cases still fall through here, so the superclass result is what gets
		// reported.
		return super.onOptionsItemSelected(item);
	}




	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results change nothing.
		if (resultCode != Activity.RESULT_OK)
			return;
		// The picker returns a Date under the extra_date key. It is stored in the same yyyy-MM-dd
		// form that onClick parses when the picker is reopened.
		if (requestCode == REQUEST_START && data != null) {
			startDate = MyDateUtil.formatDate(
					(Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
			startDateView.setText(startDate);
		}
		if (requestCode == REQUEST_END && data != null) {
			endDate = MyDateUtil.formatDate(
					(Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
			getActivity().setResult(1);
			endDateView.setText(endDate);
		} else {
			// The search screen returns the name and job number under SearchPersonListFragment
			// keys; both replace any passed-in values.
			if(requestCode == REQUEST_STAFF && data != null){
				staffName=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
				jobNumber=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
				LogUtil.e("mjobNos===---===---"+jobNumber);
				nameView.setText(staffName);
				}
			// The dialog sends an empty string for all. That and any other unknown code show the
			// all label, while signType keeps the raw code for the result.
			if (requestCode == REQUEST_TYPE && data != null) {
				signType = data.getStringExtra(AttendanceTypeDialogFragment.EXTRA_DATA_STATUS);
				if ("in".equalsIgnoreCase(signType)) {
					signTypeView.setText(R.string.attendance_query_signIn);
				} else if ("out".equalsIgnoreCase(signType)) {
					signTypeView.setText(R.string.attendance_query_signOut);
				} else if ("keep".equalsIgnoreCase(signType)) {
					signTypeView.setText(R.string.attendance_query_working);
				} else {
					signTypeView.setText(R.string.all);
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Request codes tell the dialogs and the staff search apart; REQUEST_START and REQUEST_END
	 * open the same picker.
	 */
	private static final int REQUEST_START=0;
	private static final int REQUEST_END=1;
	private static final int REQUEST_STAFF=3;
	private static final int REQUEST_TYPE=4;

	/**
	 * Argument keys read in onCreate and result keys written on save are separate sets. For
	 * example, the job number arrives under EXTRA_JOBNUMBER and goes back under EXTRA_JOBNO.
	 */
	public static final String EXTRA_JOBNUMBER="com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER";
	public static final String EXTRA_JOBNO="com.velvenor.managesystem.ui.REQUEST_JOBNOMBER";
	private static final String EXTRA_NAME="com.velvenor.managesystem.ui.REQUEST_NAME";
	private static final String EXTRA_STAFFNAME="com.velvenor.managesystem.ui.REQUEST_STAFFNAME";
	
	private static final String EXTRA_TYPE="com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_SIGN_TYPE";
	private static final String EXTRA_TYPE_VALUE="com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE";
	private static final String EXTRA_STARTTIME="com.velvenor.managesystem.ui.REQUEST_STARTTIME";
	private static final String EXTRA_ENDTIME="com.velvenor.managesystem.ui.REQUEST_ENDTIME";
	private static final String EXTRA_START_DATE="com.velvenor.managesystem.ui.REQUEST_START_DATE";
	private static final String EXTRA_END_DATE="com.velvenor.managesystem.ui.REQUEST_END_DATE";
	public static final String EXTRA_FORM="com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM";
	public static final String VALUE_TASK_COLLECT="com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT";
	/**
	 * Packs the six initial values into arguments. Any of them may be null, which onCreateView
	 * treats like empty and replaces with a default where one exists; isFrom is compared with
	 * VALUE_TASK_COLLECT.
	 */
	public static Fragment newInstance(String staffName,String startTime,String endTime,String isFrom,String signType,String jobNos){
		Bundle bundle=new Bundle();
		bundle.putString(EXTRA_NAME, staffName);
		bundle.putString(EXTRA_START_DATE, startTime);
		bundle.putString(EXTRA_END_DATE, endTime);
		bundle.putString(EXTRA_TYPE, signType);
		bundle.putString(EXTRA_FORM, isFrom);
		bundle.putString(EXTRA_JOBNUMBER, jobNos);
		AttendanceSummaryQueryFragment fragment=new AttendanceSummaryQueryFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
