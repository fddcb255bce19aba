/*
 * Shows a dialog with a date picker and a 24-hour time picker, starting at the argument date or
 * the current time. On OK, the picked year, month, day, hour and minute are combined into
 * selectedDate, and interceptDate decides whether finishSelection runs. finishSelection passes the
 * date to the target fragment's onActivityResult and dismisses. Because selectedDate and dialog
 * stay stored on the instance, a subclass that intercepts can call finishSelection later.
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
import android.widget.TimePicker;

import com.velvenor.managesystem.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 基础时间(年月日及时分)选择对话框
 */
public class BaseTimeDialogFragment extends DialogFragment {
    AlertDialog dialog;
    Date selectedDate;
    Date startDate;

    /**
     * The title id is stored only when nonzero, so a missing id reads back as 0 in resolveTitle.
     */
    private static BaseTimeDialogFragment createInstance(Date initialDate, int titleId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.extrar_start_date", initialDate);
        if (titleId != 0) {
            bundle.putInt("com.velvenor.managesystem.ui.extra_title_id", titleId);
        }
        BaseTimeDialogFragment fragment = new BaseTimeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BaseTimeDialogFragment newInstance(Date initialDate,int titleId) {
        return createInstance(initialDate, titleId);
    }
    public static BaseTimeDialogFragment newInstance(Date initialDate) {
        return createInstance(initialDate, 0);
    }
    private String title;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A null start date, as from newInstance(null), falls back to now.
        startDate = (Date) getArguments().getSerializable("com.velvenor.managesystem.ui.extrar_start_date");
        if (startDate == null) {
            startDate = new Date();
        }
        title=resolveTitle();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
        final DatePicker datePicker = (DatePicker) v.findViewById(R.id.dialog_date_datePicker);
        datePicker.init(year, month, day, null);
        final TimePicker timePicker = (TimePicker) v.findViewById(R.id.dialog_date_timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        dialog=new AlertDialog.Builder(getActivity())

            .setTitle(title).setView(v)
                .setPositiveButton(android.R.string.ok, null)
            .create();
        // 在显示后替换确定按钮的点击处理，以便拦截时不关闭对话框
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int year = datePicker.getYear();
                        int month = datePicker.getMonth();
                        int day = datePicker.getDayOfMonth();
                        int hour = timePicker.getCurrentHour();
                        int minute = timePicker.getCurrentMinute();
                        // DatePicker months are zero-based like GregorianCalendar's, so they pass
                        // through unchanged. Seconds are forced to 0, so a picker showing 14:05
                        // gives 14:05:00 local time.
                        GregorianCalendar calendar = new GregorianCalendar(year, month, day, hour, minute, 0);
                        selectedDate = calendar.getTime();
                        Date date = selectedDate;
                        Date startDate = BaseTimeDialogFragment.this.startDate;
                        // When interceptDate returns true the dialog stays open with selectedDate
                        // already set, leaving the subclass to call finishSelection itself.
                        if(!interceptDate(date)){
                            finishSelection();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    private String resolveTitle() {
        // This class never stores the extra_title string, so the title comes from the id. With no
        // id stored, getInt returns 0, getString(0) throws, and the catch leads to the default
        // prompt.
        int titleId = getArguments().getInt("com.velvenor.managesystem.ui.extra_title_id");
        String title=getArguments().getString("com.velvenor.managesystem.ui.extra_title");
        if(title==null){
        try {
            title=getString(titleId);
        } catch (Exception e) {
            e.printStackTrace();
            title=null;
        }
    }
        // An empty resource string also falls back to the default prompt, so the title is never
        // null or empty.
        return TextUtils.isEmpty(title)?"请选择时间":title;
    }

    /**
     * 子类可拦截某些日期的处理
     * @param selectedDate 选中的日期
     * @return 返回false时执行finishSelection
     */
    public boolean interceptDate(Date selectedDate) {
        return false;
    }

    /**
     * 将选中的日期返回给目标Fragment并关闭对话框，拦截日期后也可调用此方法
     */
    public final void finishSelection() {
        // Without a target fragment nothing is delivered and the dialog is not dismissed, so it
        // stays open after OK.
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            i.putExtra("com.velvenor.managesystem.ui.extra_date", selectedDate);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
            dialog.dismiss();
        }
    }
}
