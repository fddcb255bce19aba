/*
 * Binds staff entries to list rows, showing each person's name and department. Rows are recycled
 * through a view holder kept in each row's tag.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog;

import java.util.List;

public class SearchPersonAdapter extends ArrayAdapter<AttendanceSummaryStaffDialog.SummaryStaff>
{
    private LayoutInflater inflater;

    /**
     * Always reports non-empty, so a ListView's empty view never replaces the list and its header
     * rows stay visible even with no items.
     */
    @Override
    public boolean isEmpty()
    {
        return false;
    }

    public SearchPersonAdapter(Context context, List<AttendanceSummaryStaffDialog.SummaryStaff> items)
    {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SearchPersonAdapter$ViewHolder holder;

        // A fresh row is inflated without being attached to the parent. Its holder is cached in
        // the tag so recycled rows skip the view lookups.
        if (convertView == null)
        {
            convertView = inflater.inflate(2130903120, parent, false);
            holder = SearchPersonAdapter$ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SearchPersonAdapter$ViewHolder) convertView.getTag();
        }

        AttendanceSummaryStaffDialog.SummaryStaff staff = getItem(position);
        holder.nameView.setText(staff.getName());
        holder.deptNameView.setText(staff.getDeptName());
        return holder.root;
    }
}
