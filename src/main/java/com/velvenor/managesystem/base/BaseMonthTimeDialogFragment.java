/*
 * Dialog that lets the user pick a year and month, starting from a given date or today, and
 * reports the chosen date to its target fragment. The start date and an optional title travel in
 * the arguments bundle. The OK button's handler is attached only after the dialog is shown, so a
 * click sends the result and then dismisses the dialog explicitly. The returned Date still carries
 * the picker's day value even though the day column is hidden.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.velvenor.managesystem.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class BaseMonthTimeDialogFragment extends DialogFragment {

	private static final String START_DATE = "com.velvenor.managesystem.base.BaseMonthTimeDialogFragment.extrar_start_date";
    private static final String TITLE = "com.velvenor.managesystem.ui.extra_title";
    
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private String title;

    /**
     * Set by the OK click just before sendResult reads it.
     */
    Date selectedDate;
    AlertDialog dialog;

    /**
     * A null title is left out of the bundle, and onCreateDialog then falls back to resolveTitle's
     * rules.
     */
    private static BaseMonthTimeDialogFragment createInstance(Date startDate, String title) {
    	Bundle args = new Bundle();
        args.putSerializable(START_DATE, startDate);
        if (title != null) {
            args.putString(TITLE, title);
        }
		BaseMonthTimeDialogFragment datePickerDialogFragment = new BaseMonthTimeDialogFragment();
		datePickerDialogFragment.setArguments(args);
		return datePickerDialogFragment;
    }

    public static BaseMonthTimeDialogFragment newInstance(Date startDate, String title) {
        return createInstance(startDate, title);
    }

    public static BaseMonthTimeDialogFragment newInstance(Date startDate) {
        return createInstance(startDate, null);
    }

    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        Date startDate;
        Calendar calendar = Calendar.getInstance();
        if (getArguments() != null) {
            startDate = (Date) getArguments().getSerializable(START_DATE);
            if (startDate == null) {
                startDate = new Date();
            }
            title = resolveTitle();
            if(title==null)
                title = "请选择时间";
        } else {
            startDate = new Date();
            title = "请选择时间";
        }

        // Calendar months are zero-based, so March yields 2, and the picker's init expects the
        // same zero-based month.
        calendar.setTime(startDate);
        int initialYear = calendar.get(Calendar.YEAR);
        int initialMonth = calendar.get(Calendar.MONTH);
        int initialDay = calendar.get(Calendar.DAY_OF_MONTH);

	    View v = getActivity().getLayoutInflater().inflate(R.layout.date_chooser, null);
	    final DatePicker picker = (DatePicker) v.findViewById(R.id.datePicker);
	    
	    // hide the day column so that only year and month can be picked
		ViewGroup decorator1 = (ViewGroup) picker.getChildAt(0);
	    ViewGroup decorator2 = (ViewGroup) decorator1.getChildAt(0);
	    decorator2.getChildAt(2).setVisibility(View.GONE);
	    picker.init(initialYear, initialMonth, initialDay, null);
	    
	    // The positive button gets no listener here because AlertDialog's own listener would
	    // dismiss the dialog; the click handler is attached in onShow instead.
	    dialog = new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setView(v)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface d) {
				Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int year = picker.getYear(), monthOfYear = picker.getMonth(), dayOfMonth = picker.getDayOfMonth();
                        // GregorianCalendar takes the same zero-based month, so the picked values
                        // map straight to a Date at midnight of that day.
                        selectedDate = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
                        sendResult(Activity.RESULT_OK);
					}
				});
			}
		});

		return dialog;
	}

    private void sendResult(int resultCode) {
        // Without a target fragment the result is dropped and the dialog stays open.
        if (getTargetFragment() == null)
            return;
        Intent i = new Intent();
        i.putExtra("com.velvenor.managesystem.ui.extra_date", selectedDate);
        getTargetFragment()
                .onActivityResult(getTargetRequestCode(), resultCode, i);
        dialog.dismiss();
    }

    private String resolveTitle() {
        // getInt returns 0 when the id key is missing, so getString(0) throws and the title falls
        // back to the default.
        int titleId = getArguments().getInt("com.velvenor.managesystem.ui.extra_title_id");
        String title = getArguments().getString(TITLE);
        if (title == null){
            try{
                title = getString(titleId);
            }catch(Exception ex){
                ex.printStackTrace();
                title = null;
            }
        }
        // An empty title is also replaced with the default.
        if(TextUtils.isEmpty(title))
            title = "请选择时间";
        return title;
    }
}
