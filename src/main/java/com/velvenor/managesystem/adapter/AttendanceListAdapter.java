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
 * Rows of clock and field sign-in records: time, kind, place and remark on the surface of a
 * SwipeLayout whose hidden side holds the delete control (its tag is the row position).
 */
public class AttendanceListAdapter extends ArrayAdapter<AttendanceDetail> {
    private LayoutInflater inflater;
    private Callback callback;

    /**
     * What the list screen is told about a row; each screen overrides the one it needs.
     */
    public interface Callback {
        /** The delete control of a row was tapped; the view's tag is the row position. */
        default void onDeleteClick(View v) {
        }

        /** The last row was bound. */
        default void onFooterBound(View footer) {
        }
    }

    public AttendanceListAdapter(Context context, List<AttendanceDetail> list, Callback callback) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_attendance_list, parent, false);
        }
        AttendanceDetail detail = getItem(position);
        ((TextView) view.findViewById(R.id.tv_checkTime)).setText(detail.getCheckTime());
        ((TextView) view.findViewById(R.id.tv_checkType)).setText(checkTypeName(getContext(), detail.getCheckType()));
        ((TextView) view.findViewById(R.id.tv_location)).setText(detail.getLocation());
        ((TextView) view.findViewById(R.id.tv_remark)).setText(detail.getRemark());
        View deleteView = view.findViewById(R.id.tv_delete);
        deleteView.setTag(position);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDeleteClick(v);
            }
        });
        if (position == getCount() - 1) {
            callback.onFooterBound(view);
        }
        return view;
    }

    /** The label of a check type: in, out, keep (as AttendanceTypeDialogFragment offers them). */
    static String checkTypeName(Context context, String checkType) {
        if ("in".equals(checkType)) {
            return context.getString(R.string.attendance_query_signIn);
        } else if ("out".equals(checkType)) {
            return context.getString(R.string.attendance_query_signOut);
        } else if ("keep".equals(checkType)) {
            return context.getString(R.string.attendance_query_working);
        }
        return checkType;
    }
}
