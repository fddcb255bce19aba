package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the name, district and status views of a customer row.
 */
class CustomerListAdapter$ViewHolder
{
    public final LinearLayout root;
    public final TextView nameText,districtText;
    final TextView statusText;


    private CustomerListAdapter$ViewHolder(final LinearLayout root,
                       final TextView nameText, final TextView districtText, final TextView statusText)
    {
        this.root = root;
        this.nameText = nameText;
        this.districtText=districtText;
        this.statusText=statusText;
    }


    public static CustomerListAdapter$ViewHolder create(final LinearLayout root)
    {
        final TextView nameText = (TextView) root.findViewById(R.id.customer_list_name);
        final TextView districtText = (TextView) root.findViewById(R.id.tvDistrict);
        final TextView statusText=(TextView) root.findViewById(R.id.customer_list_status);
        return new CustomerListAdapter$ViewHolder(root, nameText,districtText,statusText);
    }
}
