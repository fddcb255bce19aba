/*
 * Holds one contact row and its two text views, looked up once when the row is inflated.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

class AppointerAdapter$ViewHolder
{
    public final TextView nameView;
    public final TextView deptView;
    public final LinearLayout root;

    private AppointerAdapter$ViewHolder(LinearLayout linearLayout, TextView name, TextView dept)
    {
        root = linearLayout;
        nameView = name;
        deptView = dept;
    }

    /**
     * The only way to build a holder. The layout must contain both ids; otherwise findViewById
     * returns null and the adapter's setText calls have no view.
     */
    public static AppointerAdapter$ViewHolder create(LinearLayout linearLayout)
    {
        TextView name = (TextView) linearLayout.findViewById(R.id.textview_itemOrgUser_name);
        TextView dept = (TextView) linearLayout.findViewById(R.id.textview_itemOrgUser_dept);
        return new AppointerAdapter$ViewHolder(linearLayout, name, dept);
    }
}
