package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.AttendanceDetail;

import java.util.List;

/**
 * Rows of the attendance summary: the row itself is a SwipeLayout showing staff, time, kind and
 * place; its hidden side holds the location control (tag = row position) that opens the map.
 */
public class AttendanceSummaryAdapter extends ArrayAdapter<AttendanceDetail> {
    private LayoutInflater inflater;
    private Callback callback;

    public interface Callback {
        /** The location control of a row was tapped; the view's tag is the row position. */
        void onLocationClick(View v);
    }

    public AttendanceSummaryAdapter(Context context, List<AttendanceDetail> list, Callback callback) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_attendance_summary, parent, false);
        }
        AttendanceDetail detail = getItem(position);
        ((TextView) view.findViewById(R.id.tv_staffName)).setText(detail.getStaffName());
        ((TextView) view.findViewById(R.id.tv_checkTime)).setText(detail.getCheckTime());
        ((TextView) view.findViewById(R.id.tv_checkType)).setText(AttendanceListAdapter.checkTypeName(getContext(), detail.getCheckType()));
        ((TextView) view.findViewById(R.id.tv_location)).setText(detail.getLocation());
        View locationView = view.findViewById(R.id.tv_showLocation);
        locationView.setTag(position);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLocationClick(v);
            }
        });
        return view;
    }
}
