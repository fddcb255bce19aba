package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.entity.CheckedOffList;

import java.util.ArrayList;

/**
 * One row per comp-time record used against a trip: description, days, staff and date.
 */
public class CheckedOffAdapter extends BaseListAdapter<CheckedOffList.ListContent> {

    public CheckedOffAdapter(Context context, ArrayList<CheckedOffList.ListContent> list) {
        super(context, list);
    }

    @Override
    public final void bindView(int position, ViewHolder holder, CheckedOffList.ListContent item) {
        holder.text1.setText("调休说明");
        holder.text2.setText("调休天数");
        holder.text3.setText("申请人");
        holder.text4.setText("申请日期");
        holder.extraText1.setText(item.getHolyDesc());
        holder.extraText2.setText(item.getHolyDays());
        holder.extraText3.setText(item.getStaffName());
        holder.extraText4.setText(item.getRegDate());
    }
}
