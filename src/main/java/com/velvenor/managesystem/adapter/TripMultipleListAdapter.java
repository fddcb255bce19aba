package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.RequisitionDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Approved trips with a check box each. With tripIds (comma-separated, the trips already linked)
 * the list is only shown: those rows are checked and the boxes cannot be changed; with null the
 * user checks the trips to link, read back through isChecked.
 */
public class TripMultipleListAdapter extends ArrayAdapter<RequisitionDetail> {
    private LayoutInflater inflater;
    private final List<String> linkedIds;
    private final SparseBooleanArray checked = new SparseBooleanArray();

    public TripMultipleListAdapter(Context context, ArrayList<RequisitionDetail> list, String tripIds) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
        linkedIds = tripIds == null ? null : Arrays.asList(tripIds.replace("'", "").split(","));
    }

    public boolean isChecked(int position) {
        return linkedIds != null ? linkedIds.contains(getItem(position).getId()) : checked.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_trip_multiple_list, parent, false);
        }
        RequisitionDetail trip = getItem(position);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_trip);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(trip.getBtripReason());
        checkBox.setChecked(isChecked(position));
        checkBox.setEnabled(linkedIds == null);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked.put(position, isChecked);
            }
        });
        ((TextView) view.findViewById(R.id.tv_tripTime)).setText(trip.getPlanSTime() + " ~ " + trip.getPlanETime());
        return view;
    }
}
