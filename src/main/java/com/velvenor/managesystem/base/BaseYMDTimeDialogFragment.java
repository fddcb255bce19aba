/*
 * Shows a date-only picker dialog starting at the argument date or today, titled from a string or
 * a string resource. On OK it builds a Date at midnight local time for the picked day. It passes
 * that date to the target fragment's onActivityResult with RESULT_OK, then dismisses. No
 * interception step exists here; delivery happens directly in the click handler.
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
import android.widget.DatePicker;

import com.velvenor.managesystem.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 年月日选择对话框，选中的日期通过目标Fragment的onActivityResult返回
 */
public class BaseYMDTimeDialogFragment extends DialogFragment {
    AlertDialog dialog;
    Date selectedDate;
    private String title;

    /**
     * Each optional value is stored only when set. In resolveTitle, a non-null title string wins;
     * otherwise the id is looked up.
     */
    private static BaseYMDTimeDialogFragment createInstance(Date initialDate, int titleId, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.extrar_start_date", initialDate);
        if (titleId != 0) {
            bundle.putInt("com.velvenor.managesystem.ui.extra_title_id", titleId);
        }
        if (title != null) {
            bundle.putString("com.velvenor.managesystem.ui.extra_title", title);
        }

        BaseYMDTimeDialogFragment fragment = new BaseYMDTimeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BaseYMDTimeDialogFragment newInstance(Date initialDate, int titleId) {
        return createInstance(initialDate, titleId, null);
    }

    public static BaseYMDTimeDialogFragment newInstance(Date initialDate, String title) {
        return createInstance(initialDate, 0, title);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        Date startDate;
        // Arguments are absent when the fragment is built directly instead of through newInstance;
        // today and the default prompt are then used.
        if (getArguments() != null) {
            startDate = (Date) getArguments().getSerializable("com.velvenor.managesystem.ui.extrar_start_date");
            if (startDate == null) {
                startDate = new Date();
            }
            title = resolveTitle();
            title = title == null ? "请选择时间" : title;
        } else {
            startDate = new Date();
            title = "请选择时间";
        }

        calendar.setTime(startDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_date_only, null);
        final DatePicker datePicker = (DatePicker) v.findViewById(R.id.date_only_dialog);
        datePicker.init(year, month, day, null);
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title).setView(v)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                // The button listener is replaced after show, which bypasses the built-in
                // dismiss-on-click, so the dialog stays open when no target fragment is set.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int year = datePicker.getYear();
                        int month = datePicker.getMonth();
                        int day = datePicker.getDayOfMonth();
                        // Hour, minute and second are zero; for example, day 5 with month index 2
                        // yields March 5 at 00:00 local time.
                        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
                        selectedDate = calendar.getTime();
                        if (getTargetFragment() != null) {
                            Intent i = new Intent();
                            i.putExtra("com.velvenor.managesystem.ui.extra_date", selectedDate);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    private String resolveTitle() {
        // With no id stored, getInt returns 0 and getString(0) throws; the catch turns that into
        // the default prompt.
        int titleId = getArguments().getInt("com.velvenor.managesystem.ui.extra_title_id");
        String title = getArguments().getString("com.velvenor.managesystem.ui.extra_title");
        if (title == null) {
            try {
                title = getString(titleId);
            } catch (Exception e) {
                e.printStackTrace();
                title = null;
            }
        }
        // Empty strings also fall back, so the returned title is never null or empty.
        return TextUtils.isEmpty(title) ? "请选择时间" : title;
    }

}
