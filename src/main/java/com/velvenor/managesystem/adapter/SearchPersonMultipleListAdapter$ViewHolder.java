package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the name, department and checkbox views of one person row.
 */
class SearchPersonMultipleListAdapter$ViewHolder {
    public final CheckBox checkBox;
    public final TextView deptView;
    public final TextView nameView;
    public final LinearLayout root;

    private SearchPersonMultipleListAdapter$ViewHolder(LinearLayout root, TextView nameView, TextView deptView, CheckBox deptCheckBox) {
        this.root = root;
        this.nameView = nameView;
        this.deptView = deptView;
        this.checkBox = deptCheckBox;
    }

    public static SearchPersonMultipleListAdapter$ViewHolder create(LinearLayout root) {
        TextView nameView = (TextView) root.findViewById(R.id.tv_name);
        TextView deptView = (TextView) root.findViewById(R.id.tv_deptName);
        // The checkbox is found by cb_name, and the constructor stores it as checkBox.
        CheckBox deptCheckBox = (CheckBox) root.findViewById(R.id.cb_name);
        return new SearchPersonMultipleListAdapter$ViewHolder(root, nameView, deptView, deptCheckBox);
    }
}
