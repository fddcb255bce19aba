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
import android.widget.TextView;

import com.velvenor.managesystem.R;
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
        ViewHolder holder;

        // A fresh row is inflated without being attached to the parent. Its holder is cached in
        // the tag so recycled rows skip the view lookups.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_search_person, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        AttendanceSummaryStaffDialog.SummaryStaff staff = getItem(position);
        holder.nameView.setText(staff.getName());
        holder.deptNameView.setText(staff.getDeptName());
        return holder.root;
    }

    /*
     * Caches the name and department TextViews of one list row so the adapter looks them up only once
     * per inflated row; create needs the row's root to be a LinearLayout that holds both views.
     */
    static class ViewHolder
    {
        public final TextView nameView;
        public final TextView deptNameView;
        public final LinearLayout root;

        private ViewHolder(LinearLayout root, TextView nameView, TextView deptNameView)
        {
            this.root = root;
            this.nameView = nameView;
            this.deptNameView = deptNameView;
        }

        /**
         * The constructor is private, so this is the only way to build a holder.
         */
        public static ViewHolder create(LinearLayout root)
        {
            TextView nameView = (TextView) root.findViewById(R.id.search_person_list_item_nameTextView);
            TextView deptNameView = (TextView) root.findViewById(R.id.search_person_list_item_deptNameTextView);
            return new ViewHolder(root, nameView, deptNameView);
        }
    }
}
