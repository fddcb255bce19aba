/*
 * Shows one month's attendance record read-only. newInstance stores a MonthAttendanceContent in
 * the arguments Bundle. onCreate reads it back and sets up the action bar. onCreateView finds each
 * TextView in the layout and fills it from the record's getters, turning the raw status code into
 * display text. Up navigation returns to the declared parent activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.MonthAttendanceOriginal.MonthAttendanceContent;

/** 显示月度工资详细信息 */
public class MonthAttendanceDetailFragment extends Fragment {

	private TextView yearMonthView;
	private TextView staffNameView;
	private TextView naturalDaysView;
	private TextView workDaysView;
	private TextView paidSalaryDaysView;
	private TextView rebackDescribeView;
	private TextView onPositionDaysView;
	private TextView lunchFeeView;
	private TextView privateDaysView;
	private TextView otherDaysView;
	private TextView maternityLeaveDaysView;
	private TextView sickDaysView;
	private TextView paidDaysView;
	private TextView lateTimesView;
	private TextView earlierTimesView;
	private TextView punitiveDaysView;
	private TextView extraDaysView;
	private TextView extraPayDaysView;
	private TextView statutoryHolidayView;
	private TextView deductionDaysView;
	private TextView handleDescView;
	private TextView statusView;
	private TextView attendRegManNameView;
	private TextView attendRegTimeView;
	private TextView attendCheckManNameView;
	private TextView attendCheckTimeView;
	private TextView attendApprManNameView;
	private TextView attendApprTimeView;

	/**
	 * The record being shown, set in onCreate from the arguments; onCreateView needs it to be
	 * non-null.
	 */
	private MonthAttendanceContent attendContent;

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them; the data
	 * travels in the arguments instead.
	 */
	public MonthAttendanceDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setTitle(R.string.monthattendacedetail);

		// The key must match the one used in newInstance, or this field stays null and
		// onCreateView throws.
		attendContent = (MonthAttendanceContent) getArguments()
				.getSerializable("com.velvenor.managesystem.ui.MonthAttendanceDetailFragment.EXTRA_VALUE");
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// getParentActivityName returns null when no parent is declared for the activity, so
			// Up navigation is skipped in that case rather than failing.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;

		default:
			break;
		}
		// The superclass result is returned even after Up is handled here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the parent
		// itself.
		View v = inflater.inflate(R.layout.fragment_month_attendance_detail, parent, false);
		yearMonthView = (TextView) v.findViewById(R.id.yearMonth);
		staffNameView = (TextView) v.findViewById(R.id.staffName);
		naturalDaysView = (TextView) v.findViewById(R.id.naturalDays);
		workDaysView = (TextView) v.findViewById(R.id.workDays);
		paidSalaryDaysView = (TextView) v.findViewById(R.id.paidSalaryDays);
		rebackDescribeView = (TextView) v.findViewById(R.id.rebackDescribe);
		onPositionDaysView = (TextView) v.findViewById(R.id.onPositionDays);
		lunchFeeView = (TextView) v.findViewById(R.id.lunchFee);
		privateDaysView = (TextView) v.findViewById(R.id.privateDays);
		otherDaysView = (TextView) v.findViewById(R.id.otherDays);
		maternityLeaveDaysView = (TextView) v.findViewById(R.id.maternityLeaveDays);
		sickDaysView = (TextView) v.findViewById(R.id.sickDays);
		paidDaysView = (TextView) v.findViewById(R.id.paidDays);
		lateTimesView = (TextView) v.findViewById(R.id.lateTimes);
		earlierTimesView = (TextView) v.findViewById(R.id.earlierTimes);
		punitiveDaysView = (TextView) v.findViewById(R.id.punitiveDays);
		extraDaysView = (TextView) v.findViewById(R.id.extraDays);
		extraPayDaysView = (TextView) v.findViewById(R.id.extraPayDays);
		statutoryHolidayView = (TextView) v.findViewById(R.id.statutoryHoliday);
		deductionDaysView = (TextView) v.findViewById(R.id.deductionDays);
		handleDescView = (TextView) v.findViewById(R.id.handleDesc);
		statusView = (TextView) v.findViewById(R.id.status);
		attendRegManNameView = (TextView) v.findViewById(R.id.attendRegManName);
		attendRegTimeView = (TextView) v.findViewById(R.id.attendRegTime);
		attendCheckManNameView = (TextView) v.findViewById(R.id.attendCheckManName);
		attendCheckTimeView = (TextView) v.findViewById(R.id.attendCheckTime);
		attendApprManNameView = (TextView) v.findViewById(R.id.attendApprManName);
		attendApprTimeView = (TextView) v.findViewById(R.id.attendApprTime);
		// Each view is filled straight from the matching getter of attendContent, with no
		// formatting or defaults applied here.
		yearMonthView.setText(attendContent.getAttendyearMonth());
		staffNameView.setText(attendContent.getStaffName());
		naturalDaysView.setText(attendContent.getNaturalDays());
		workDaysView.setText(attendContent.getWorkDays());
		paidSalaryDaysView.setText(attendContent.getPaidSalaryDays());
		rebackDescribeView.setText(attendContent.getRebackDescribe());
		onPositionDaysView.setText(attendContent.getOnPositionDays());
		lunchFeeView.setText(attendContent.getLunchFee());
		privateDaysView.setText(attendContent.getPrivateDays());
		otherDaysView.setText(attendContent.getOtherDays());
		maternityLeaveDaysView.setText(attendContent.getMaternityLeaveDays());
		sickDaysView.setText(attendContent.getSickDays());
		paidDaysView.setText(attendContent.getPaidDays());
		lateTimesView.setText(attendContent.getLateTimes());
		earlierTimesView.setText(attendContent.getEarlierTimes());
		punitiveDaysView.setText(attendContent.getPunitiveDays());
		extraDaysView.setText(attendContent.getExtraDays());
		extraPayDaysView.setText(attendContent.getExtraPayDays());
		statutoryHolidayView.setText(attendContent.getStatutoryHoliday());
		deductionDaysView.setText(attendContent.getDeductionDays());
		handleDescView.setText(attendContent.getHandleDesc());
		// Maps the status code to display text: four codes use string resources, six others are
		// looked up by code in DataStatus. For example "new" shows R.string.ddfb. An unmatched or
		// null status leaves the view with whatever text the layout gives it.
		String status = attendContent.getAttenddataStatus();
		if ("publish".equals(status)) {
			statusView.setText(R.string.ddspp);
		} else if ("new".equals(status)) {
			statusView.setText(R.string.ddfb);
		} else if ("submit".equals(status)) {
			statusView.setText(R.string.htgl);
		} else if ("newback".equals(status)) {
			statusView.setText(R.string.ddspth);
		} else if ("orgback".equals(status)) {
			statusView.setText(DataStatus.getDataStatusName("orgback"));
		} else if ("orgpublish".equals(status)) {
			statusView.setText(DataStatus.getDataStatusName("orgpublish"));
		} else if ("orgunitback".equals(status)) {
			statusView.setText(DataStatus.getDataStatusName("orgunitback"));
		} else if ("orunitpublish".equals(status)) {
			// The code "orunitpublish" is matched and looked up exactly as spelled.
			statusView.setText(DataStatus.getDataStatusName("orunitpublish"));
		} else if ("personcheck".equals(status)) {
			statusView.setText(DataStatus.getDataStatusName("personcheck"));
		} else if ("archive".equals(status)) {
			statusView.setText(DataStatus.getDataStatusName("archive"));
		}
		// The last rows show who registered, checked and approved the record, and when.
		attendRegManNameView.setText(attendContent.getAttendRegManName());
		attendRegTimeView.setText(attendContent.getAttendRegTime());
		attendCheckManNameView.setText(attendContent.getAttendCheckManName());
		attendCheckTimeView.setText(attendContent.getAttendCheckTime());
		attendApprManNameView.setText(attendContent.getAttendApprManName());
		attendApprTimeView.setText(attendContent.getAttendApprTime());
		return v;
	}

	/**
	 * Puts the record in the arguments under the key that onCreate reads, so it survives the
	 * fragment being recreated.
	 */
	public static MonthAttendanceDetailFragment newInstance(MonthAttendanceContent attendContent) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.velvenor.managesystem.ui.MonthAttendanceDetailFragment.EXTRA_VALUE", attendContent);
		MonthAttendanceDetailFragment fragment = new MonthAttendanceDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
