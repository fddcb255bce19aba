package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.entity.MonthAttendanceOriginal.MonthAttendanceContent;

import java.util.ArrayList;

/**
 * One row per monthly attendance record: month, staff, natural and working days.
 */
public class MonthAttendanceListAdapter extends BaseListAdapter<MonthAttendanceContent> {

    public MonthAttendanceListAdapter(Context context, ArrayList<MonthAttendanceContent> list) {
        super(context, list);
    }

    @Override
    public final void bindView(int position, ViewHolder holder, MonthAttendanceContent item) {
        holder.text1.setText("月份");
        holder.text2.setText("姓名");
        holder.text3.setText("自然天数");
        holder.text4.setText("出勤天数");
        holder.extraText1.setText(item.getAttendyearMonth());
        holder.extraText2.setText(item.getStaffName());
        holder.extraText3.setText(item.getNaturalDays());
        holder.extraText4.setText(item.getWorkDays());
    }
}
