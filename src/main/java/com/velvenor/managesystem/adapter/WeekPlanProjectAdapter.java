package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.WeekPlanProject;

import java.util.List;

/**
 * Each row shows a project's name in the first text view of list_item_square.
 */
public class WeekPlanProjectAdapter extends ArrayAdapter<WeekPlanProject.Project> {

    private LayoutInflater inflater;

    public WeekPlanProjectAdapter(Context context, List<WeekPlanProject.Project> projects) {
        super(context, 0, projects);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_square, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text1)).setText(getItem(position).getProjectName());
        return convertView;
    }
}
