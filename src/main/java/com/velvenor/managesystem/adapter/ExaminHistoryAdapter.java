package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ExamineHistory;

import java.util.ArrayList;

/**
 * 审批历史适配器：每行第一行为任务和审批状态（用服务器给出的 statusColor 着色），
 * 第二行按“名称：值”列出执行人、开始/结束时间、持续时间和审批意见。
 */
public class ExaminHistoryAdapter extends ArrayAdapter<ExamineHistory> {
    private LayoutInflater inflater;

    public ExaminHistoryAdapter(Context context, ArrayList<ExamineHistory> histories) {
        super(context, 0, histories);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ExamineHistory history = getItem(position);
        TextView titleView = (TextView) convertView.findViewById(android.R.id.text1);
        titleView.setText(pair(history.getTaskName(), history.getTaskValue()) + "  "
                + pair(history.getStateFullName(), history.getStateValue()));
        int color = Color.BLACK;
        if (!TextUtils.isEmpty(history.getStatusColor())) {
            try {
                color = Color.parseColor(history.getStatusColor());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        titleView.setTextColor(color);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                pair(history.getExeName(), history.getExeValue()) + "\n"
                + pair(history.getBeginTimeName(), history.getBeginTimeValue()) + "\n"
                + pair(history.getEndTimeName(), history.getEndTimeValue()) + "\n"
                + pair(history.getDurTimeName(), history.getDurTimeValue()) + "\n"
                + pair(history.getOptionName(), history.getOptionValue()));
        return convertView;
    }

    private static String pair(String name, String value) {
        return (name == null ? "" : name) + "：" + (value == null ? "" : value);
    }
}
